// Stand-in for a block state (BlockState): air, a full solid block, or a block that is neither.
package net.minecraft;

/**
 * A block state that knows whether it is air and whether it is a full solid block.
 */
public class class_2680 {
    public static final class_2680 AIR = new class_2680(true, false);
    public static final class_2680 STONE = new class_2680(false, true);
    public static final class_2680 FLOWER = new class_2680(false, false);

    private final boolean air;
    private final boolean solid;

    private class_2680(boolean air, boolean solid) {
        this.air = air;
        this.solid = solid;
    }

    public boolean method_26215() {
        return air;
    }

    public boolean method_26212(class_638 world, class_2338 pos) {
        return solid;
    }
}
