// Stand-in for the game window (Window): a real hidden GLFW window made with LWJGL, with a GUI scale.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * A hidden GLFW window with no graphics context; sizes are given in scaled GUI pixels.
 */
public class class_1041 {
    private final long handle;
    private final int width;
    private final int height;
    private final int scale;

    public class_1041(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start; is a display set?");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Game", 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("GLFW could not create the window");
    }

    public long method_4490() {
        return handle;
    }

    public int method_4486() {
        // Rounds down, where the game's window rounds a partial scaled pixel up.
        return width / scale;
    }

    public int method_4502() {
        return height / scale;
    }
}
