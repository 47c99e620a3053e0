// Stand-in for the game's ToastManager (class_374): keeps the toasts added.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_374 {
    private final class_310 client;
    private final List<class_368> toasts = new ArrayList<>();

    public class_374(class_310 client) {
        this.client = client;
    }

    /** add */
    public void method_1999(class_368 toast) {
        // Records only; the game queues and draws toasts.
        toasts.add(toast);
    }

    /** getGame */
    public class_310 method_1995() {
        return client;
    }

    /** Stand-in: every toast added so far, oldest first. */
    public List<class_368> getToasts() {
        return Collections.unmodifiableList(toasts);
    }
}
