// Stand-in for the game's BlockItem (class_1747): an item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 block) {
    }
}
