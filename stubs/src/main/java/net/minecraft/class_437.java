// Stand-in for a screen (Screen): a title, a size, children, and the mouse events handed to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-window screen; it draws its background, then its children.
 */
public class class_437 {
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    /** Sizes the screen, clears its children and builds them again. */
    public final void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta);
        for (class_364 child : children) child.method_25394(ctx, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** Gives the click to the first child under the mouse. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            // The game offers the click to each child until one accepts; here only the first under
            // the mouse gets it.
            if (child.method_25405(mouseX, mouseY)) return child.method_25402(mouseX, mouseY, button);
        }
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() {
        return children;
    }
}
