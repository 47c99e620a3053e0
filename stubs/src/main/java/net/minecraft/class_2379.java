// Stand-in for the game's EulerAngle (class_2379): pitch, yaw and roll in degrees.
package net.minecraft;

public class class_2379 {
    private final float pitch;
    private final float yaw;
    private final float roll;

    public class_2379(float pitch, float yaw, float roll) {
        // Not reduced modulo 360, unlike the game.
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }

    /** getPitch */
    public float method_10256() {
        return pitch;
    }

    /** getYaw */
    public float method_10257() {
        return yaw;
    }

    /** getRoll */
    public float method_10258() {
        return roll;
    }
}
