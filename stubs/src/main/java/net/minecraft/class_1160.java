// Stand-in for the game's Vec3f (class_1160): a mutable float vector.
package net.minecraft;

public final class class_1160 {
    private float x;
    private float y;
    private float z;

    public class_1160() {
    }

    public class_1160(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public float method_4943() {
        return x;
    }

    /** getY */
    public float method_4945() {
        return y;
    }

    /** getZ */
    public float method_4947() {
        return z;
    }

    /** set */
    public void method_4949(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
