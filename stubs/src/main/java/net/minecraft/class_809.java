// Stand-in for the game's ModelTransformation (class_809) and its Mode enum (class_809.class_811).
package net.minecraft;

public class class_809 {
    /** Stand-in for ModelTransformation.Mode: the first-person modes. */
    public enum class_811 {
        /** FIRST_PERSON_LEFT_HAND */
        field_4321,
        /** FIRST_PERSON_RIGHT_HAND */
        field_4322
    }
}
