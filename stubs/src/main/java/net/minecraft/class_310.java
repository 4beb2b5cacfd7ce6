// Stand-in for the game client (MinecraftClient); it holds the player, world, options, fonts, window and open screen.
package net.minecraft;

/**
 * The one game client: a 854x480 window at GUI scale 2 and the screen that is open on it.
 */
public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** The open screen, or null in the game view. */
    public class_437 currentScreen;
    private final class_1041 window = new class_1041(854, 480, 2);

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Opens a screen, sized to the window and initialised afresh, or closes it when null.
     */
    public void method_1507(class_437 screen) {
        // The old screen gets no removal call here, unlike the game's setScreen.
        currentScreen = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }
}
