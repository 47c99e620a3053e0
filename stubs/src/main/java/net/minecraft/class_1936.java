// Stand-in for the game's WorldAccess interface (class_1936): a type only.
package net.minecraft;

public interface class_1936 {
}
