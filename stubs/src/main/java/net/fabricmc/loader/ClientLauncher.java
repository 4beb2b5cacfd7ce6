// Stand-in for the Fabric client launcher and the game's loop: it starts the game client, runs the
// mod's entrypoints, loads an empty world and then plays the lines typed on standard input.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.gui.YACLScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Starts the client with the mod named in fabric.mod.json and plays typed lines, one a step.
 */
public final class ClientLauncher {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static JsonObject entrypoints;
    private static PrintStream out = System.out;
    private static double mouseX;
    private static double mouseY;

    private ClientLauncher() {
    }

    public static void main(String[] args) throws IOException {
        start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) run(line);
    }

    /**
     * Creates the game client, runs each client entrypoint, fills the command dispatcher and loads
     * an empty world with the player at 0.5 64 0.5. What the lines print goes to output.
     */
    public static void start(PrintStream output) throws IOException {
        out = output;
        class_310 client = class_310.method_1551();
        try (Reader r = new InputStreamReader(ClientLauncher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (Object entrypoint : create("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        // Fabric API hands each listener a command registry access, but this stub passes null in
        // its place.
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null);
        client.field_1687 = new class_638(-64);
        client.field_1724 = new class_746(0.5, 64, 0.5);
    }

    /** Creates one object of each class named under the given entrypoint key. */
    private static List<Object> create(String key) {
        List<Object> created = new ArrayList<>();
        if (!entrypoints.has(key)) return created;
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            try {
                // Only plain class names work here; Fabric's default language adapter also accepts
                // a "Class::member" entrypoint form, which this lookup would refuse.
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name.getAsString(), e);
            }
        }
        return created;
    }

    /** Plays one typed line; a line that fails prints an error and changes nothing. */
    public static void run(String line) {
        String[] w = line.trim().split(" +");
        class_310 client = class_310.method_1551();
        try {
            switch (w[0]) {
                case "" -> { }
                case "tp" -> client.field_1724.moveTo(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                case "setblock" -> client.field_1687.setBlock(
                        new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), block(w[4]));
                case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "frame" -> frame(client);
                case "click" -> {
                    moveMouse(w);
                    screen(client).method_25402(mouseX, mouseY, 0);
                }
                case "drag" -> {
                    double fromX = mouseX;
                    double fromY = mouseY;
                    moveMouse(w);
                    screen(client).method_25403(mouseX, mouseY, 0, mouseX - fromX, mouseY - fromY);
                }
                case "release" -> {
                    moveMouse(w);
                    screen(client).method_25406(mouseX, mouseY, 0);
                }
                case "modmenu" -> client.method_1507(((ModMenuApi) create("modmenu").get(0))
                        .getModConfigScreenFactory().create(client.currentScreen));
                case "set" -> set(client, line.trim().substring(3).trim());
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown line: " + line);
                    DISPATCHER.execute(line.substring(1), message -> out.println("[chat] " + message));
                }
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e.getMessage());
        }
    }

    private static class_2680 block(String name) {
        return switch (name) {
            case "stone" -> class_2680.STONE;
            case "flower" -> class_2680.FLOWER;
            case "air" -> class_2680.AIR;
            default -> throw new IllegalArgumentException("Unknown block: " + name);
        };
    }

    private static void moveMouse(String[] w) {
        mouseX = Double.parseDouble(w[1]);
        mouseY = Double.parseDouble(w[2]);
    }

    private static class_437 screen(class_310 client) {
        if (client.currentScreen == null) throw new IllegalStateException("No screen is open");
        return client.currentScreen;
    }

    /** Draws the HUD, then the open screen, and prints each draw call. */
    private static void frame(class_310 client) {
        class_332 ctx = new class_332();
        // This stub calls the HUD callback whatever field_1842 holds, whereas the game leaves out
        // its HUD while that flag is set and no screen is open.
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, 0f);
        class_437 screen = client.currentScreen;
        if (screen != null) screen.method_25394(ctx, (int) mouseX, (int) mouseY, 0f);
        ctx.calls.forEach(out::println);
        out.println("screen: " + (screen == null ? "none" : screen.getTitle()));
    }

    /** Enters "Option Name=value" on the open settings screen. */
    private static void set(class_310 client, String entry) {
        if (!(client.currentScreen instanceof YACLScreen screen)) throw new IllegalStateException("No settings screen is open");
        int eq = entry.indexOf('=');
        if (eq < 0) throw new IllegalArgumentException("Type set <Option Name>=<value>");
        out.println(screen.enter(entry.substring(0, eq).trim(), entry.substring(eq + 1)));
    }
}
