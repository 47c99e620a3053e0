// Stand-in for the game's EntityType (class_1299): an opaque type token.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public class_1299() {
    }
}
