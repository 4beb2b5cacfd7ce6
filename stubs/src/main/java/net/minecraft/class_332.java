// Stand-in for the draw context (DrawContext): it records each draw call as a line for the start to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records fills and texts in the order they are drawn.
 */
public class class_332 {
    public final List<String> calls = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        calls.add(String.format("text %d %d #%08X %s", x, y, color, text));
        return x + font.method_1727(text);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_25303(font, text.toString(), centerX - font.method_1727(text.toString()) / 2, y, color);
    }
}
