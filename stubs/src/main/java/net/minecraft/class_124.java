// Stand-in for the game's Formatting enum (class_124).
package net.minecraft;

public enum class_124 {
    /** RED */
    field_1061
}
