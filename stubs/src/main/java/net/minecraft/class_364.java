// Stand-in for a screen element (Element), with the drawing of a Drawable.
package net.minecraft;

/**
 * A part of a screen that can be drawn and that takes mouse events.
 */
public interface class_364 {
    boolean method_25405(double mouseX, double mouseY);

    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
    }
}
