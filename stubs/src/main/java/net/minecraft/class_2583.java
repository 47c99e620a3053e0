// Stand-in for the game's Style (class_2583): no formatting is drawn without a renderer.
package net.minecraft;

public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583();

    private class_2583() {
    }

    /** withColor */
    public class_2583 method_10977(class_124 color) {
        // Ignores the color, unlike the game's, which keeps it.
        return new class_2583();
    }
}
