// Stand-in for the game's Camera (class_4184): a type only.
package net.minecraft;

public class class_4184 {
    public class_4184() {
    }
}
