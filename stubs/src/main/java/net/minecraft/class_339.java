// Stand-in for the game's AbstractButtonWidget (class_339): position, size and message.
package net.minecraft;

public abstract class class_339 {
    /**
     * Final here; the game's are public, settable.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Stand-in getter. */
    public int getX() {
        return x;
    }

    /** Stand-in getter. */
    public int getY() {
        return y;
    }
}
