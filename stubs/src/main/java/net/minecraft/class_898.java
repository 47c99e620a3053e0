// Stand-in for the game's EntityRenderDispatcher (class_898): a type only.
package net.minecraft;

public class class_898 {
    public class_898() {
    }
}
