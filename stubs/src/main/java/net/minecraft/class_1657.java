// Stand-in for the game's PlayerEntity (class_1657): its inventory.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    /** inventory */
    public final class_1661 field_7514 = new class_1661();

    protected class_1657(class_1299<? extends class_1657> type, class_1937 world) {
        super(type, world);
    }
}
