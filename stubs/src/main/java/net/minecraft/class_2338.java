// Stand-in for the game's BlockPos (class_2338): integer coordinates.
package net.minecraft;

public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** down: the position one below. */
    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    /** Stand-in getter. */
    public int getX() {
        return x;
    }

    /** Stand-in getter. */
    public int getY() {
        return y;
    }

    /** Stand-in getter. */
    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 other && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{" + x + ", " + y + ", " + z + "}";
    }
}
