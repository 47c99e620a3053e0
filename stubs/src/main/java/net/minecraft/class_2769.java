// Stand-in for the game's Property (class_2769): a named block state property.
package net.minecraft;

public class class_2769<T extends Comparable<T>> {
    private final String name;

    /** Stand-in: a property of the name. */
    public class_2769(String name) {
        this.name = name;
    }

    /** getName */
    public String method_11899() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
