/*
 * Registers one client command tree under three root names, so windchargeheightcounter,
 * heightcounter and wchc accept the same subcommands. hud on and hud off toggle the HUD, reset
 * clears the stored position, and position and settings open screens. The first three persist
 * through ConfigManager and send a feedback message.
 */
package me.pelvatix.windchargeheightcounter.client.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import me.pelvatix.windchargeheightcounter.client.config.ConfigManager;
import me.pelvatix.windchargeheightcounter.client.config.WCHCConfigScreen;
import me.pelvatix.windchargeheightcounter.client.ui.PositionEditorScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class HeightCounterCommand {

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(build("windchargeheightcounter"));
        dispatcher.register(build("heightcounter"));
        dispatcher.register(build("wchc"));
    }

    /**
     * Builds a fresh tree for each root; every executes handler returns 1.
     */
    private static LiteralArgumentBuilder<FabricClientCommandSource> build(String root) {
        LiteralArgumentBuilder<FabricClientCommandSource> b = ClientCommandManager.literal(root);

        b.then(ClientCommandManager.literal("hud")
                .then(ClientCommandManager.literal("on").executes(ctx -> {
                    // setHudEnabled writes the file immediately, so the change survives a restart.
                    ConfigManager.setHudEnabled(true);
                    ctx.getSource().sendFeedback(class_2561.method_43470("WindCharge Height Counter HUD enabled"));
                    return 1;
                }))
                .then(ClientCommandManager.literal("off").executes(ctx -> {
                    ConfigManager.setHudEnabled(false);
                    ctx.getSource().sendFeedback(class_2561.method_43470("WindCharge Height Counter HUD disabled"));
                    return 1;
                }))
        );

        b.then(ClientCommandManager.literal("reset").executes(ctx -> {
            ConfigManager.resetPosition();
            ctx.getSource().sendFeedback(class_2561.method_43470("WindCharge Height Counter position reset"));
            return 1;
        }));

        b.then(ClientCommandManager.literal("position").executes(ctx -> {
            // Opens the screen with a null parent; position and settings send no feedback message.
            class_310.method_1551().method_1507(new PositionEditorScreen(null));
            return 1;
        }));

        b.then(ClientCommandManager.literal("settings").executes(ctx -> {
            // WCHCConfigScreen is referenced directly here, unlike the reflective lookup in
            // ModMenuIntegration.
            class_310.method_1551().method_1507(WCHCConfigScreen.create(null));
            return 1;
        }));

        return b;
    }
}
