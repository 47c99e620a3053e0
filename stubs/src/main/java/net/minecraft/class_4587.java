// Stand-in for the game's MatrixStack (class_4587): a type only.
package net.minecraft;

public class class_4587 {
    public class_4587() {
    }
}
