// Stand-in for the game's SoundEvents (class_3417): the one sound the mod names.
package net.minecraft;

public class class_3417 {
    /** BLOCK_NOTE_BLOCK_PLING */
    public static final class_3414 field_14622 = new class_3414(new class_2960("minecraft", "block.note_block.pling"));
}
