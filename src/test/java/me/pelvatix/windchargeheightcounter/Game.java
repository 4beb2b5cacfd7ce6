package me.pelvatix.windchargeheightcounter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.pelvatix.windchargeheightcounter.client.config.ConfigManager;
import me.pelvatix.windchargeheightcounter.client.config.HeightCounterConfig;

import net.fabricmc.loader.ClientLauncher;
import net.minecraft.class_310;

/**
 * Starts the game through the launcher once per test JVM and plays typed lines, as the start does.
 */
final class Game {
    static final Path CONFIG = Path.of("config/windcharge_height_counter.json");
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static boolean started;

    private Game() {
    }

    /** Starts with the given config file, or with none when it is null. */
    static void start(String configJson) throws IOException {
        // Starts once per JVM; a later call ignores configJson, so a given config only takes
        // effect in the first test to start.
        if (started) return;
        Files.deleteIfExists(CONFIG);
        if (configJson != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, configJson);
        }
        ClientLauncher.start(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        started = true;
    }

    /** Default config, no screen, HUD shown, and the scene: stone at y 60, a flower at y 65, the player at 70.5. */
    static void reset() throws IOException {
        start(null);
        ConfigManager.config = new HeightCounterConfig();
        ConfigManager.save();
        class_310.method_1551().method_1507(null);
        class_310.method_1551().field_1690.field_1842 = false;
        // The stone top is at 61, so the player at 70.5 is 9.5 above it; the flower at 65 is
        // passed over as not solid.
        play("setblock 0 60 0 stone", "setblock 0 65 0 flower", "tp 0.5 70.5 0.5");
    }

    static String play(String... lines) {
        // Drops earlier output, so the result holds only what these lines wrote.
        OUT.reset();
        for (String line : lines) ClientLauncher.run(line);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }
}
