// Stand-in for the game's Toast interface (class_368): draw, and the default size 160x32.
package net.minecraft;

public interface class_368 {
    /** draw: called each frame with the time since the toast was shown; says whether it stays. */
    class_368.class_369 method_1986(class_4587 matrices, class_374 manager, long startTime);

    /** getWidth */
    default int method_29049() {
        return 160;
    }

    /** getHeight */
    default int method_29050() {
        return 32;
    }

    /** Stand-in for Toast.Visibility. */
    enum class_369 {
        /** SHOW */
        field_2210,
        /** HIDE */
        field_2209
    }
}
