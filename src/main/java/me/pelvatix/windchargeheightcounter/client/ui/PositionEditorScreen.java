/*
 * Lets the player drag a preview of the HUD text to a new spot and store that spot in the config.
 * On init the preview starts where HudUtil.computeBasePosition puts the current text. Each render
 * polls the left button and, while dragging, moves the text after the cursor; the click, drag and
 * release overrides drive the same dragging state. beginDrag records where the text was grabbed,
 * and moveTo snaps the text to the grid when grid snap is on and keeps it on screen. Save & Leave
 * turns the final corner into offsets from the anchor and saves, while Back returns to the parent
 * without saving.
 */
package me.pelvatix.windchargeheightcounter.client.ui;

import me.pelvatix.windchargeheightcounter.client.WindChargeHeightCounterClient;
import me.pelvatix.windchargeheightcounter.client.config.ConfigManager;
import me.pelvatix.windchargeheightcounter.client.config.HeightCounterConfig;
import me.pelvatix.windchargeheightcounter.client.util.HudUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class PositionEditorScreen extends class_437 {
    /**
     * Screen reopened by both Save & Leave and Back.
     */
    private final class_437 parent;
    private boolean gridSnap = false;
    private boolean dragging = false;
    /**
     * Cursor offset from the text's top-left corner, held fixed while dragging so the text does
     * not jump; grabbing at (110, 60) with the text at (100, 55) gives 10 and 5.
     */
    private int dragDx = 0;
    private int dragDy = 0;

    /**
     * Top-left corner of the preview text in screen pixels, kept inside the screen by moveTo.
     */
    private int x = 0;
    private int y = 0;

    /**
     * Left button state from the previous poll, so a drag starts only on a new press and not while
     * the button stays held.
     */
    private boolean leftMouseWasDown = false;

    public PositionEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Position Editor"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        String text = sampleText();
        int[] base = HudUtil.computeBasePosition(text);
        this.x = base[0];
        this.y = base[1];
        // Seeding from the live button state stops a button still held on entry from starting a
        // drag on the first frame.
        this.leftMouseWasDown = isLeftMouseDown();

        // The two 150-pixel buttons sit side by side at the bottom centre with a 12-pixel gap
        // between them.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save & Leave"), b -> {
            savePosition();
            class_310.method_1551().method_1507(parent);
        }).method_46434(this.field_22789 / 2 - 156, this.field_22790 - 28, 150, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"),
                b -> class_310.method_1551().method_1507(parent))
                .method_46434(this.field_22789 / 2 + 6, this.field_22790 - 28, 150, 20).method_46431());

        // The label is rebuilt on each toggle and starts at OFF to match gridSnap's initial false.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Grid Snap: OFF"), b -> {
            gridSnap = !gridSnap;
            b.method_25355(class_2561.method_43470(gridSnap ? "Grid Snap: ON" : "Grid Snap: OFF"));
        }).method_46434(8, 8, 120, 20).method_46431());
    }

    /**
     * Falls back to a fixed sample when the HUD text is null or empty, so the preview always has a
     * width to grab and clamp.
     */
    private String sampleText() {
        String t = WindChargeHeightCounterClient.buildHudText();
        if (t == null || t.isEmpty()) return "Height: 8";
        return t;
    }

    /**
     * Overridden with an empty body, so the inherited version draws nothing here; render fills its
     * own translucent overlay instead.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Polling first lets a press the click handler missed start a drag in this frame, and
        // moving here keeps the text on the cursor even when no drag event arrives.
        this.handlePolledMouseDrag(mouseX, mouseY);
        if (this.dragging) this.moveTo(mouseX - this.dragDx, mouseY - this.dragDy);

        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);

        if (gridSnap) {
            // Spacing is at least 2 pixels, so the grid loops always advance.
            int gs = Math.max(2, ConfigManager.config.gridSize);
            int col = 0x22FFFFFF;
            for (int gx = 0; gx < this.field_22789; gx += gs) ctx.method_25294(gx, 0, gx + 1, this.field_22790, col);
            for (int gy = 0; gy < this.field_22790; gy += gs) ctx.method_25294(0, gy, this.field_22789, gy + 1, col);
        }

        class_327 tr = class_310.method_1551().field_1772;
        String text = sampleText();
        int w = tr.method_1727(text), h = tr.field_2000 + 2;

        // Cyan box while dragging, faint dark box otherwise, reaching 5 pixels past the text on
        // each side.
        int border = this.dragging ? 0xAA00FFFF : 0x77000000;
        ctx.method_25294(x - 5, y - 5, x + w + 5, y + h + 5, border);

        HudUtil.drawHudText(ctx, text, x, y);

        String help = "Click anywhere and drag. Save & Leave to apply.";
        HudUtil.drawHudText(ctx, help, this.field_22789 / 2 - tr.method_1727(help) / 2, 34);

        String pos = "X: " + x + " Y: " + y;
        HudUtil.drawHudText(ctx, pos, this.field_22789 / 2 - tr.method_1727(pos) / 2, 48);

        // Called after the overlay, so whatever the parent draws, such as the added buttons, lands
        // on top of it.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Buttons get the click first; only a left click that nothing handled starts a drag.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) return false;
        this.beginDrag(mouseX, mouseY);
        // Marking the button as down stops the next poll from calling beginDrag a second time.
        this.leftMouseWasDown = true;
        return true;
    }

    // Polls the left button directly so a press that the screen's click handling misses still starts a drag
    private void handlePolledMouseDrag(int mouseX, int mouseY) {
        boolean leftMouseDown = isLeftMouseDown();

        if (!leftMouseDown) {
            this.dragging = false;
            this.leftMouseWasDown = false;
            return;
        }

        // Only a new press starts a drag, and only when not already dragging and not over a
        // button, so pressing a button leaves the text where it is.
        if (!this.leftMouseWasDown && !this.dragging && !this.isMouseOverChild(mouseX, mouseY))
            this.beginDrag(mouseX, mouseY);

        this.leftMouseWasDown = true;
    }

    private boolean isLeftMouseDown() {
        class_310 client = class_310.method_1551();
        // Reads the button through the window handle, so the result does not depend on mouse
        // events reaching the screen.
        return GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
    }

    private boolean isMouseOverChild(double mouseX, double mouseY) {
        for (class_364 child : this.method_25396()) {
            if (child.method_25405(mouseX, mouseY)) return true;
        }
        return false;
    }

    private void beginDrag(double mouseX, double mouseY) {
        class_327 tr = class_310.method_1551().field_1772;
        String text = sampleText();
        int w = tr.method_1727(text), h = tr.field_2000 + 2;

        // A press within 8 pixels of the text counts as grabbing it and keeps the grab offset;
        // text at x 100 that is 40 wide can be grabbed anywhere from 92 to 148.
        if (mouseX >= x - 8 && mouseX <= x + w + 8 && mouseY >= y - 8 && mouseY <= y + h + 8) {
            this.dragDx = (int) mouseX - x;
            this.dragDy = (int) mouseY - y;
        } else {
            // Clicked away from the text: center it under the cursor
            this.dragDx = w / 2;
            this.dragDy = h / 2;
            this.moveTo((int) mouseX - dragDx, (int) mouseY - dragDy);
        }

        this.dragging = true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Ends a left-button drag and consumes the release; every other release goes to the
        // parent.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.dragging) {
            this.dragging = false;
            this.leftMouseWasDown = false;
            return true;
        }

        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.dragging) {
            this.moveTo((int) mouseX - dragDx, (int) mouseY - dragDy);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    private void moveTo(int nx, int ny) {
        class_327 tr = class_310.method_1551().field_1772;
        String text = sampleText();
        int w = tr.method_1727(text), h = tr.field_2000 + 2;

        // Rounds to the nearest grid multiple; with a grid of 10, 47 becomes 50 and 44 becomes 40.
        if (gridSnap) {
            int gs = Math.max(2, ConfigManager.config.gridSize);
            nx = Math.round((float) nx / gs) * gs;
            ny = Math.round((float) ny / gs) * gs;
        }

        // Clamping runs after snapping, so at the screen edges the text can end up off the grid.
        this.x = HudUtil.clampHudX(nx, this.field_22789, w);
        this.y = HudUtil.clampHudY(ny, this.field_22790, h);
    }

    private void savePosition() {
        HeightCounterConfig cfg = ConfigManager.config;
        String text = sampleText();

        // Anchor position without offsets, so the stored offset is relative to it
        cfg.xOffset = 0;
        cfg.yOffset = 0;
        int[] base = HudUtil.computeBasePosition(text);

        // With the anchor at (200, 150) and the text at (220, 140), this stores offsets 20 and
        // -10, which computeBasePosition adds back next time.
        cfg.xOffset = this.x - base[0];
        cfg.yOffset = this.y - base[1];
        cfg.hudX = this.x;
        cfg.hudY = this.y;

        ConfigManager.save();
    }
}
