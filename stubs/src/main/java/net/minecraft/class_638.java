// Stand-in for the client world (ClientWorld): block states by position, air where none is set.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An empty world down to a bottom Y, holding the blocks that are placed in it.
 */
public class class_638 {
    private final int bottomY;
    private final Map<List<Integer>, class_2680> blocks = new HashMap<>();

    public class_638(int bottomY) {
        this.bottomY = bottomY;
    }

    public int method_31607() {
        return bottomY;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos.key(), class_2680.AIR);
    }

    public void setBlock(class_2338 pos, class_2680 state) {
        blocks.put(pos.key(), state);
    }
}
