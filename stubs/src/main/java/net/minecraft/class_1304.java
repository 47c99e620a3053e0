// Stand-in for the game's EquipmentSlot enum (class_1304).
package net.minecraft;

public enum class_1304 {
    /** MAINHAND */
    field_6173,
    /** HEAD */
    field_6169
}
