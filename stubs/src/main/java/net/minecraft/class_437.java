// Stand-in for the game's Screen (class_437): title, size, client and the buttons added.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_339> buttons = new ArrayList<>();

    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** client */
    protected class_310 field_22787;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** init(client, width, height): sets the client and size, drops the old buttons, then runs init(). */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.buttons.clear();
        this.method_25426();
    }

    /** init: subclasses add their buttons here. */
    protected void method_25426() {
    }

    /** addButton */
    protected <T extends class_339> T method_25411(T button) {
        // Only listed; the game's screen also adds it to children for input.
        buttons.add(button);
        return button;
    }

    /** renderTooltip: nothing to draw on without a renderer. */
    public void method_25424(class_4587 matrices, class_2561 text, int x, int y) {
    }

    /** Stand-in getter. */
    public class_2561 getTitle() {
        return title;
    }

    /** Stand-in: the buttons added since the last init, in order. */
    public List<class_339> getButtons() {
        return Collections.unmodifiableList(buttons);
    }
}
