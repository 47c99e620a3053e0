// Stand-in for the game's EntityModel (class_583): a supertype only.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    protected class_583() {
    }
}
