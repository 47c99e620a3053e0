// Stand-in for the game's Box (class_238): an axis-aligned box.
package net.minecraft;

/**
 * The corner values are private here and reachable only through equals, hashCode and toString,
 * unlike the game's Box, whose minX to maxZ are public final fields.
 */
public class class_238 {
    private final double minX;
    private final double minY;
    private final double minZ;
    private final double maxX;
    private final double maxY;
    private final double maxZ;

    /** Any two opposite corners. */
    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /** expand: grown by the value on every side. */
    public class_238 method_1014(double value) {
        return new class_238(minX - value, minY - value, minZ - value, maxX + value, maxY + value, maxZ + value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_238 other
                && Double.compare(minX, other.minX) == 0 && Double.compare(minY, other.minY) == 0
                && Double.compare(minZ, other.minZ) == 0 && Double.compare(maxX, other.maxX) == 0
                && Double.compare(maxY, other.maxY) == 0 && Double.compare(maxZ, other.maxZ) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[]{minX, minY, minZ, maxX, maxY, maxZ});
    }

    @Override
    public String toString() {
        return "Box[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
