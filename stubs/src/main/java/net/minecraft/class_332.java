// Stand-in for the game's DrawableHelper (class_332): drawing is a no-op, there is no renderer.
package net.minecraft;

public abstract class class_332 {
    public static void method_25290(class_4587 matrices, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }
}
