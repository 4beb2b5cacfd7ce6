/*
 * Works out where the HUD text sits and draws it. computeBasePosition takes an anchor from the
 * configured Position, adds the stored offsets, and clamps the result with clampHudX and
 * clampHudY, the same clamps the position editor uses. drawHudText draws in one colour, or one
 * code point at a time in rainbow or gradient mode, with a colour pattern that shifts over time.
 * All drawing goes through reflection: the matching draw method is looked up on the first call and
 * cached in static fields, with the two-name shadowed variant tried before the one that takes a
 * flag.
 */
package me.pelvatix.windchargeheightcounter.client.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.pelvatix.windchargeheightcounter.client.config.ConfigManager;
import me.pelvatix.windchargeheightcounter.client.config.HeightCounterConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Places, clamps and draws the HUD text for both the in-game HUD and the position editor.
 */
@Environment(EnvType.CLIENT)
public final class HudUtil {
    private static Method drawTextWithShadowMethod;
    private static Method drawTextMethod;
    /**
     * Set after the first lookup even when nothing matched, so a failed search is not repeated and
     * the cached Method stays null.
     */
    private static boolean drawTextWithShadowResolved;
    private static boolean drawTextResolved;

    private HudUtil() {
    }

    public static int[] computeBasePosition(String text) {
        class_310 mc = class_310.method_1551();
        HeightCounterConfig cfg = ConfigManager.config;
        class_327 tr = mc.field_1772;

        int screenW = mc.method_22683().method_4486();
        int screenH = mc.method_22683().method_4502();
        int w = tr.method_1727(text == null ? "" : text);
        // Line height plus 2 pixels, the same height the position editor uses for its box.
        int h = tr.field_2000 + 2;

        int xOff = (cfg != null) ? cfg.xOffset : 0;
        int yOff = (cfg != null) ? cfg.yOffset : 0;

        // A missing config or position falls back to the HOTBAR layout.
        Position pos = (cfg != null && cfg.position != null) ? cfg.position : Position.HOTBAR;
        int x;
        int y;

        // Corners keep a 5-pixel margin; right and bottom anchors subtract the text size so that
        // the far edge of the text sits at the margin.
        switch (pos) {
            case TOP_LEFT -> {
                x = 5 + xOff;
                y = 5 + yOff;
            }
            case TOP_RIGHT -> {
                x = screenW - 5 - w + xOff;
                y = 5 + yOff;
            }
            case BOTTOM_LEFT -> {
                x = 5 + xOff;
                y = screenH - 5 - h + yOff;
            }
            case BOTTOM_RIGHT -> {
                x = screenW - 5 - w + xOff;
                y = screenH - 5 - h + yOff;
            }
            case HOTBAR -> {
                // On a 480x270 screen with text 40 wide and 11 high this gives (220, 210), with
                // the text's bottom 49 pixels above the screen's bottom edge.
                x = screenW / 2 - w / 2 + xOff;
                y = screenH - 49 - h + yOff;
            }
            default -> {
                x = screenW / 2 - w / 2 + xOff;
                y = screenH - 49 - h + yOff;
            }
        }

        // Offsets can push the text off screen, so the final position is clamped.
        x = clampHudX(x, screenW, w);
        y = clampHudY(y, screenH, h);

        return new int[]{x, y};
    }

    public static int clampHudX(int x, int screenW, int w) {
        // A 480-wide screen with 40-wide text allows 0 to 440; text wider than the screen gets max
        // 0 and is pinned to the left edge.
        int max = Math.max(0, screenW - w);
        if (x < 0) return 0;
        if (x > max) return max;
        return x;
    }

    public static int clampHudY(int y, int screenH, int h) {
        int max = Math.max(0, screenH - h);
        if (y < 0) return 0;
        if (y > max) return max;
        return y;
    }

    public static void drawHudBox(class_332 ctx, String text, int x, int y) {
        HeightCounterConfig cfg = ConfigManager.config;
        if (cfg == null || !cfg.backgroundEnabled) return;

        class_327 tr = class_310.method_1551().field_1772;
        int w = tr.method_1727(text == null ? "" : text), h = tr.field_2000 + 2;

        // Opacity is a percentage, so 50 gives 127.5, which rounds to 128 and is clamped to
        // 0..255; only alpha is set, so the box is black.
        int alpha = class_3532.method_15340((int) Math.round(255.0 * (cfg.backgroundOpacity / 100.0)), 0, 255);
        int color = (alpha << 24);

        // Padding is 4 pixels on each side and 3 pixels above and below.
        ctx.method_25294(x - 4, y - 3, x + w + 4, y + h + 3, color);
    }

    public static void drawHudText(class_332 ctx, String text, int x, int y) {
        if (text == null || text.isEmpty()) return;

        class_327 tr = class_310.method_1551().field_1772;
        HeightCounterConfig cfg = ConfigManager.config;
        // Without a config the text is drawn in opaque white.
        if (cfg == null) {
            drawTextReflective(ctx, tr, text, x, y, 0xFFFFFFFF);
            return;
        }

        int alpha = class_3532.method_15340((int) Math.round(255.0 * (cfg.hudOpacity / 100.0)), 0, 255);
        // Fully transparent text is not drawn.
        if (alpha <= 0) return;

        boolean rainbow = cfg.rainbowMode;
        boolean gradient = cfg.gradientMode;
        if (!rainbow && !gradient) {
            int rgb = (cfg.baseColor == null) ? 0xFFFFFF : cfg.baseColor;
            // Masking drops any alpha bits in the stored colour, so the opacity setting alone
            // decides alpha.
            drawTextReflective(ctx, tr, text, x, y, (alpha << 24) | (rgb & 0xFFFFFF));
            return;
        }

        int totalW = tr.method_1727(text);
        if (totalW <= 0) return;

        // Speed is clamped to 0.05 to 10 cycles per second; with animation off it becomes the 0.05
        // floor instead of zero, so the colours still drift slowly.
        double speed = cfg.animationEnabled ? cfg.animationSpeed : 0.0;
        if (speed < 0.05) speed = 0.05;
        if (speed > 10.0) speed = 10.0;

        double t = (System.currentTimeMillis() / 1000.0) * speed;
        // Fractional part of the elapsed cycles, in [0, 1), used to slide the colour pattern along
        // the text.
        double offset = t - Math.floor(t);

        int[] colors = gradient ? buildGradientColors(cfg) : null;

        // Draw code point by code point so each one gets its own color
        int curX = x;
        for (int idx = 0; idx < text.length(); ) {
            int cp = text.codePointAt(idx);
            // Stepping by charCount keeps surrogate pairs together, so characters outside the
            // basic plane are measured and drawn whole.
            int cc = Character.charCount(cp);
            String ch = new String(Character.toChars(cp));

            int cw = tr.method_1727(ch);

            // Colour position is the pixel distance into the text wrapped into [0, 1); a glyph 30
            // pixels into 60-pixel text at offset 0.8 gets 1.3, which wraps to 0.3.
            double u = (double) (curX - x) / Math.max(1, totalW);
            double p = u + offset;
            p = p - Math.floor(p);

            int rgb;
            if (rainbow) {
                rgb = class_3532.method_15369((float) p, 1f, 1f) & 0xFFFFFF;
            } else {
                rgb = gradientAt(colors, p) & 0xFFFFFF;
            }

            drawTextReflective(ctx, tr, ch, curX, y, (alpha << 24) | rgb);
            curX += cw;
            idx += cc;
        }
    }

    // Looks up the text drawing method by name, falling back to the variant with a shadow flag
    private static void drawTextReflective(class_332 ctx, class_327 tr, String text, int x, int y, int color) {
        // Errors from both attempts are swallowed, so if no method is found the text is simply not
        // drawn.
        try {
            Method method = resolveDrawTextWithShadow(ctx);
            if (method != null) {
                method.invoke(ctx, tr, text, x, y, color);
                return;
            }
        } catch (Throwable ignored) {
        }

        try {
            Method method = resolveDrawText(ctx);
            // The trailing true is passed as the flag argument of this variant.
            if (method != null) method.invoke(ctx, tr, text, x, y, color, true);
        } catch (Throwable ignored) {
        }
    }

    private static Method resolveDrawTextWithShadow(class_332 ctx) {
        if (drawTextWithShadowResolved) return drawTextWithShadowMethod;

        drawTextWithShadowResolved = true;
        // Either name is accepted, but only with exactly these parameter types.
        drawTextWithShadowMethod = findMethod(
                ctx.getClass(),
                new String[] {"drawTextWithShadow", "method_25303"},
                new Class<?>[] {class_327.class, String.class, int.class, int.class, int.class}
        );
        return drawTextWithShadowMethod;
    }

    private static Method resolveDrawText(class_332 ctx) {
        if (drawTextResolved) return drawTextMethod;

        drawTextResolved = true;
        drawTextMethod = findMethod(
                ctx.getClass(),
                new String[] {"drawText", "method_51433"},
                new Class<?>[] {class_327.class, String.class, int.class, int.class, int.class, boolean.class}
        );
        return drawTextMethod;
    }

    private static Method findMethod(Class<?> start, String[] names, Class<?>[] types) {
        // Walks from the runtime class up through its superclasses, so inherited methods are
        // found; the first match is returned and made accessible.
        for (Class<?> cls = start; cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (!nameMatches(method.getName(), names)) continue;

                Class<?>[] params = method.getParameterTypes();
                if (params.length != types.length) continue;

                boolean matches = true;
                for (int i = 0; i < params.length; i++) {
                    // Types must be equal, so a boxed Integer does not match int.
                    if (!params[i].equals(types[i])) {
                        matches = false;
                        break;
                    }
                }

                if (!matches) continue;

                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    private static boolean nameMatches(String value, String[] names) {
        for (String name : names) {
            if (value.equals(name)) return true;
        }
        return false;
    }

    private static int[] buildGradientColors(HeightCounterConfig cfg) {
        List<Integer> out = new ArrayList<>(3);
        // Colour 1 is always present, and colours 2 and 3 are added only when enabled, giving one
        // to three stops, each with a default when null.
        out.add(((cfg.gradientColor1 == null) ? 0xC8D7FF : cfg.gradientColor1) & 0xFFFFFF);
        if (cfg.gradientColor2Enabled) out.add(((cfg.gradientColor2 == null) ? 0xFFFFFF : cfg.gradientColor2) & 0xFFFFFF);
        if (cfg.gradientColor3Enabled) out.add(((cfg.gradientColor3 == null) ? 0xAFC2FF : cfg.gradientColor3) & 0xFFFFFF);

        int[] a = new int[out.size()];
        for (int i = 0; i < out.size(); i++) a[i] = out.get(i);
        return a;
    }

    private static int gradientAt(int[] colors, double t) {
        if (colors == null || colors.length == 0) return 0xFFFFFF;
        if (colors.length == 1) return colors[0];

        // t is clamped and spread over the segments; with three stops, t = 0.75 gives 1.5, halfway
        // between stops 1 and 2.
        double scaled = class_3532.method_15350(t, 0.0, 1.0) * (colors.length - 1);
        int i = (int) Math.floor(scaled);
        // Only t = 1 gets here; it returns the last stop instead of reading past the end.
        if (i >= colors.length - 1) return colors[colors.length - 1];
        double f = scaled - i;

        int a = colors[i];
        int b = colors[i + 1];

        int ar = (a >> 16) & 0xFF;
        int ag = (a >> 8) & 0xFF;
        int ab = a & 0xFF;

        int br = (b >> 16) & 0xFF;
        int bg = (b >> 8) & 0xFF;
        int bb = b & 0xFF;

        // Each channel is interpolated by f on its own and rounded to a whole value.
        int rr = (int) Math.round(class_3532.method_16436(f, ar, br));
        int rg = (int) Math.round(class_3532.method_16436(f, ag, bg));
        int rb = (int) Math.round(class_3532.method_16436(f, ab, bb));

        return (rr & 0xFF) << 16 | (rg & 0xFF) << 8 | (rb & 0xFF);
    }
}
