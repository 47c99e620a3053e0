// Stand-in for the game's MathHelper (class_3532): angle interpolation.
package net.minecraft;

public class class_3532 {
    /** lerpAngleDegrees: from start towards end along the shorter way round, by delta. */
    public static float method_17821(float delta, float start, float end) {
        return start + delta * wrapDegrees(end - start);
    }

    /** The angle in [-180, 180). */
    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
