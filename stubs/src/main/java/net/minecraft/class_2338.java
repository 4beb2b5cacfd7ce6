// Stand-in for a block position (BlockPos) and its mutable form (BlockPos.Mutable).
package net.minecraft;

import java.util.List;

/**
 * A block position in whole coordinates.
 */
public class class_2338 {
    protected int x;
    protected int y;
    protected int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The coordinates as a value that a map can key on. */
    List<Integer> key() {
        // Stands in for BlockPos equality, which this class lacks.
        return List.of(x, y, z);
    }

    /**
     * A position that can be moved in place.
     */
    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
