// Stand-in for the text renderer (TextRenderer): a fixed font of 6 px per code point, 9 px high.
package net.minecraft;

/**
 * Measures text in a fixed-width font.
 */
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return 6 * text.codePointCount(0, text.length());
    }
}
