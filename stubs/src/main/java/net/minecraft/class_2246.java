// Stand-in for the game's Blocks (class_2246): the blocks the mod names, and AIR for empty places.
package net.minecraft;

public class class_2246 {
    /** AIR: the block of any place a world has no state for. */
    public static final class_2248 field_10124 = new class_2248(new class_4970.class_2251());
    /** NOTE_BLOCK */
    public static final class_2248 field_10179 = new class_2428(new class_4970.class_2251());
    /** TRIPWIRE */
    public static final class_2248 field_10589 = new class_2538(new class_4970.class_2251());
}
