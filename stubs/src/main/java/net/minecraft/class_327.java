// Stand-in for the game's TextRenderer (class_327): there is no font, every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    /** draw: returns the x just after the text. */
    public int method_30883(class_4587 matrices, class_2561 text, float x, float y, int color) {
        return (int) x + text.getString().length() * 6;
    }
}
