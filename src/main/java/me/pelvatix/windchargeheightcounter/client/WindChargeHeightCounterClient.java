/*
 * Measures the vertical gap between feetY and the top of the first matching block found straight
 * below it, and shows that gap as a line of HUD text. Initialisation loads the config, registers
 * the command tree and hooks a HUD callback. Each render pass then runs renderHud, which calls
 * buildHudText, which calls calculateHeight and formatHeight. Every setting is read from the
 * shared ConfigManager.config, so changes from commands or screens apply on the next frame.
 */
package me.pelvatix.windchargeheightcounter.client;

import me.pelvatix.windchargeheightcounter.client.commands.HeightCounterCommand;
import me.pelvatix.windchargeheightcounter.client.config.ConfigManager;
import me.pelvatix.windchargeheightcounter.client.config.HeightCounterConfig;
import me.pelvatix.windchargeheightcounter.client.util.HeightRounding;
import me.pelvatix.windchargeheightcounter.client.util.HudUtil;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class WindChargeHeightCounterClient implements ClientModInitializer {
    private static final class_310 CLIENT = class_310.method_1551();

    @Override
    public void onInitializeClient() {
        // Loads before the callbacks are registered, so the first HUD pass and first command see
        // the stored settings rather than field defaults.
        ConfigManager.load();

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                HeightCounterCommand.register(dispatcher));

        HudRenderCallback.EVENT.register((ctx, tickDelta) -> renderHud(ctx));
    }

    /**
     * Returns an empty string when no block was found and showWhenNoBlock is off. Example: label
     * "Height", 5 blocks and suffix on give "Height: 5 blocks"; with no block and showWhenNoBlock
     * on, the value is "--".
     */
    public static String buildHudText() {
        HeightCounterConfig cfg = ConfigManager.config;
        HeightData data = calculateHeight();
        if (!data.found && !cfg.showWhenNoBlock)
            return "";
        String value = data.found ? formatHeight(data.blocks, cfg) : "--";
        if (cfg.showBlocksSuffix) {
            value += " blocks";
        }
        return cfg.showLabel ? cfg.labelText + ": " + value : value;
    }

    private static void renderHud(class_332 ctx) {
        // calculateHeight checks the same pair of fields and reports no block when either is null.
        if (CLIENT.field_1724 == null || CLIENT.field_1687 == null)
            return;

        if (CLIENT.field_1690 != null && CLIENT.field_1690.field_1842) {
            return;
        }

        HeightCounterConfig cfg = ConfigManager.config;

        // A null hudEnabled counts as off; ConfigManager.load normally replaces null with true.
        if (cfg.hudEnabled == null || !cfg.hudEnabled) return;

        String text = buildHudText();
        if (text == null || text.isEmpty())
            return;

        class_327 tr = CLIENT.field_1772;
        int screenW = CLIENT.method_22683().method_4486();
        int screenH = CLIENT.method_22683().method_4502();

        int w = tr.method_1727(text);
        int h = tr.field_2000 + 2;

        int[] base = HudUtil.computeBasePosition(text);

        // The stored free-drag pair is used only when both coordinates are set; if either is null,
        // both come from the preset base position.
        int x = (cfg.hudX != null && cfg.hudY != null) ? cfg.hudX : base[0];
        int y = (cfg.hudX != null && cfg.hudY != null) ? cfg.hudY : base[1];

        x = HudUtil.clampHudX(x, screenW, w);
        y = HudUtil.clampHudY(y, screenH, h);

        HudUtil.drawHudBox(ctx, text, x, y);
        HudUtil.drawHudText(ctx, text, x, y);
    }

    /**
     * Rounds with the configured mode, defaulting to FLOOR. With decimalPlaces 2 and 3.456 blocks,
     * scale is 100, so FLOOR gives 3.45 while ROUND and CEIL give 3.46.
     */
    private static String formatHeight(double blocks, HeightCounterConfig cfg) {
        HeightRounding rounding = (cfg.rounding == null) ? HeightRounding.FLOOR : cfg.rounding;

        if (cfg.decimalPlaces > 0) {
            double scale = Math.pow(10, cfg.decimalPlaces);
            double v;
            switch (rounding) {
                case CEIL:
                    v = Math.ceil(blocks * scale) / scale;
                    break;
                case ROUND:
                    v = Math.round(blocks * scale) / scale;
                    break;
                default:
                    v = Math.floor(blocks * scale) / scale;
                    break;
            }
            return String.format("%." + cfg.decimalPlaces + "f", v);
        }

        int v;
        switch (rounding) {
            case CEIL:
                v = (int) Math.ceil(blocks);
                break;
            case ROUND:
                v = (int) Math.round(blocks);
                break;
            default:
                v = (int) Math.floor(blocks);
                break;
        }
        // Only this whole-number path clamps results below zero to 0; 2.7 gives 2 with FLOOR and 3
        // with ROUND or CEIL.
        return String.valueOf(Math.max(0, v));
    }

    /**
     * Walks down one column from startY to method_31607 and stops at the first non-empty state
     * that passes method_26212.
     */
    private static HeightData calculateHeight() {
        if (CLIENT.field_1724 == null || CLIENT.field_1687 == null)
            return new HeightData(false, 0);
        class_638 world = CLIENT.field_1687;
        double feetY = CLIENT.field_1724.method_23318();
        int x = class_3532.method_15357(CLIENT.field_1724.method_23317());
        int z = class_3532.method_15357(CLIENT.field_1724.method_23321());
        // Subtracting 0.001 makes a whole-number feetY start one cell lower: feetY 70.0 starts at
        // y 69, so a block there gives 70 - 70 = 0, and one at y 64 gives 5.
        int startY = class_3532.method_15357(feetY - 0.001);
        int bottomY = world.method_31607();
        class_2338.class_2339 mutable = new class_2338.class_2339(x, startY, z);
        for (int y = startY; y >= bottomY; y--) {
            mutable.method_10103(x, y, z);
            class_2680 state = world.method_8320(mutable);
            if (!state.method_26215() && state.method_26212(world, mutable)) {
                double blocks = feetY - (y + 1.0);
                if (blocks < 0) {
                    blocks = 0;
                }
                return new HeightData(true, blocks);
            }
        }
        return new HeightData(false, 0);
    }

    /**
     * found is false when the scan finds no qualifying block or a client field is null; blocks is
     * then 0.
     */
    private record HeightData(boolean found, double blocks) {
    }
}
