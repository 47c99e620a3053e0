// Stand-in for the game's LiteralText (class_2585): a fixed string.
package net.minecraft;

public class class_2585 implements class_5250 {
    /** EMPTY */
    public static final class_2561 field_24366 = new class_2585("");

    private final String string;

    public class_2585(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public class_5250 method_10862(class_2583 style) {
        // Ignores the style, unlike the game's setStyle, which stores it on the text.
        return this;
    }

    @Override
    public String toString() {
        return "LiteralText{" + string + "}";
    }
}
