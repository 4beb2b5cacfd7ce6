// Stand-in for the client player (ClientPlayerEntity): a position in the world.
package net.minecraft;

/**
 * The local player, of which only the position is kept.
 */
public class class_746 {
    private double x;
    private double y;
    private double z;

    public class_746(double x, double y, double z) {
        moveTo(x, y, z);
    }

    public void moveTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }
}
