package com.obbeza.enhanced.core.util;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class MinecraftUtil {
    /**
     * Shows a title and subtitle on the in-game HUD; timings are in ticks.
     */
    public static void displayTitle(class_2561 title, class_2561 subtitle, int fadeIn, int stay, int fadeOut) {
        // fadeIn, stay and fadeOut are passed through unchanged; at 20 ticks a second, 10, 70, 20
        // is 0.5, 3.5 and 1 second.
        class_310.method_1551().field_1705.method_1763(title, subtitle, fadeIn, stay, fadeOut);
    }
}
