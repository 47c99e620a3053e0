// Stand-in for the game's ResourcePackCompatibility enum (class_3281): a type only, no constants.
package net.minecraft;

public enum class_3281 {
}
