// Stand-in for the game's ItemPlacementContext (class_1750): a type only.
package net.minecraft;

public class class_1750 {
    public class_1750() {
    }
}
