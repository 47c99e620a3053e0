// Stand-in for the game's PlayerInventory (class_1661): the 36 main slots.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    /** Stand-in: number of main slots (hotbar and storage). */
    public static final int MAIN_SIZE = 36;

    private final class_1799[] main = new class_1799[MAIN_SIZE];

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    /** getEmptySlot: the first main slot holding an empty stack, or -1 when every slot is filled. */
    public int method_7376() {
        for (int i = 0; i < main.length; i++) {
            if (main[i].method_7960()) {
                return i;
            }
        }
        return -1;
    }

    /** Stand-in: puts a stack in a main slot (null empties it). */
    public void setStack(int slot, class_1799 stack) {
        main[slot] = stack == null ? class_1799.field_8037 : stack;
    }
}
