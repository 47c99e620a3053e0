// Stand-in for the game's TextureManager (class_1060): binding does nothing without a renderer.
package net.minecraft;

public class class_1060 {
    public void method_22813(class_2960 id) {
    }
}
