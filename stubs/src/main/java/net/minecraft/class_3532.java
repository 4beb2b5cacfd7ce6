// Stand-in for the game's maths helpers (MathHelper).
package net.minecraft;

import java.awt.Color;

/**
 * Floor, clamps, lerp and HSV to RGB.
 */
public final class class_3532 {
    private class_3532() {
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static int method_15340(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double method_15350(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Hue, saturation and value in 0..1 to 0xRRGGBB. */
    public static int method_15369(float hue, float saturation, float value) {
        return Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
