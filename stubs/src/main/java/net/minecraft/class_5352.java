// Stand-in for the game's ResourcePackSource interface (class_5352): a type only.
package net.minecraft;

public interface class_5352 {
}
