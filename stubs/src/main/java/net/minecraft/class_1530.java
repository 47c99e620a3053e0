// Stand-in for the game's AbstractDecorationEntity (class_1530).
package net.minecraft;

public abstract class class_1530 extends class_1297 {
    protected class_1530(class_1299<? extends class_1530> type, class_1937 world) {
        super(type, world);
    }
}
