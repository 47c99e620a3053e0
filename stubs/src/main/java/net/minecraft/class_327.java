// Stand-in for the game's TextRenderer (class_327): records what is drawn; there is no font.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_327 {
    /** Stand-in: width of every character of the stand-in font, in pixels. */
    public static final int CHAR_WIDTH = 6;

    private final List<String> drawn = new ArrayList<>();

    /** draw: records the text's string; returns the x just after it. */
    public int method_30883(class_4587 matrices, class_2561 text, float x, float y, int color) {
        String string = text.getString();
        drawn.add(string);
        return (int) x + string.length() * CHAR_WIDTH;
    }
}
