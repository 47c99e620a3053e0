// Stand-in for the game's Items (class_1802): the items the mod names, and AIR for empty stacks.
package net.minecraft;

public class class_1802 {
    /** AIR: the item of an empty stack. */
    public static final class_1792 field_8162 = new class_1792();
    /** PAPER */
    public static final class_1792 field_8407 = new class_1792();
    /** CARVED_PUMPKIN (a plain item here) */
    public static final class_1792 field_17519 = new class_1792();
}
