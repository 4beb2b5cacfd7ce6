// Stand-in for a button widget (ButtonWidget) and its builder.
package net.minecraft;

import java.util.function.Consumer;

/**
 * A button that runs its action when clicked with the left button.
 */
public class class_4185 implements class_364 {
    private class_2561 message;
    private final Consumer<class_4185> action;
    private int x;
    private int y;
    private int width;
    private int height;

    private class_4185(class_2561 message, Consumer<class_4185> action) {
        this.message = message;
        this.action = action;
    }

    public static Builder method_46430(class_2561 message, Consumer<class_4185> action) {
        return new Builder(new class_4185(message, action));
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // The game's button also counts as under the mouse only while it is active and visible.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike the game's button, this one does not check that it is active, visible or under
        // the mouse, and plays no click sound.
        if (button != 0) return false;
        action.accept(this);
        return true;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(x, y, x + width, y + height, 0xFF404040);
        ctx.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /**
     * Places the button being built.
     */
    public static class Builder {
        private final class_4185 button;

        private Builder(class_4185 button) {
            this.button = button;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
