// Stand-in for YetAnotherConfigLib's colour controller.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

/**
 * Takes an opaque colour as #RRGGBB.
 */
public final class ColorControllerBuilder implements ControllerBuilder<Color> {
    /**
     * This stub ignores the option, whereas YetAnotherConfigLib's builder keeps it.
     */
    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder();
    }

    @Override
    public Color parse(String text) {
        if (!text.matches("#[0-9A-Fa-f]{6}")) throw new IllegalArgumentException("expected #RRGGBB");
        return new Color(Integer.parseInt(text.substring(1), 16));
    }

    @Override
    public String format(Color value) {
        return String.format("#%06X", value.getRGB() & 0xFFFFFF);
    }
}
