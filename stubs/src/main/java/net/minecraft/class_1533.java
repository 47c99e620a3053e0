// Stand-in for the game's ItemFrameEntity (class_1533): the stack it holds.
package net.minecraft;

public class class_1533 extends class_1530 {
    private class_1799 heldStack = class_1799.field_8037;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world) {
        super(type, world);
    }

    /** Stand-in: a frame of a new type token. */
    public class_1533(class_1937 world) {
        this(new class_1299<class_1533>(), world);
    }

    /** getHeldItemStack: the empty stack when it holds nothing. */
    public class_1799 method_6940() {
        return heldStack;
    }

    /** Stand-in setter (null empties it). */
    public void setHeldItemStack(class_1799 stack) {
        this.heldStack = stack == null ? class_1799.field_8037 : stack;
    }
}
