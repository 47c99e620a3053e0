// Stand-in for the game's MinecraftClient (class_310): only the members the mod calls, plus scene setters.
package net.minecraft;

/**
 * The client singleton. Constructing one makes it the current instance (as the game does);
 * {@link #setInstance} replaces or clears it. The player, world, screen and interaction manager
 * start out null; the options, HUD, text renderer, toast, texture and sound managers exist from
 * the start.
 */
public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_315 field_1690 = new class_315();
    public class_329 field_1705 = new class_329();
    public class_437 field_1755;
    public class_636 field_1761;
    public class_327 field_1772 = new class_327();

    private class_320 session = new class_320("Player");
    private class_642 currentServerEntry;
    private float tickDelta;
    /**
     * Fixed size; the game takes it from the window.
     */
    private int scaledWidth = 427;
    private int scaledHeight = 240;
    private final class_374 toastManager = new class_374(this);
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Stand-in: makes the given client the current one (null clears it). */
    public static void setInstance(class_310 client) {
        instance = client;
    }

    /** HUD shown: the options' hudHidden flag is off. */
    public static boolean method_1498() {
        return !instance.field_1690.hudHidden;
    }

    public class_320 method_1548() {
        return session;
    }

    /** Stand-in: the logged-in user. */
    public void setSession(class_320 session) {
        this.session = session;
    }

    public class_642 method_1558() {
        return currentServerEntry;
    }

    /** Stand-in: the server joined, or null when not on a server. */
    public void setCurrentServerEntry(class_642 entry) {
        this.currentServerEntry = entry;
    }

    public float method_1488() {
        return tickDelta;
    }

    /** Stand-in: the partial tick returned by method_1488. */
    public void setTickDelta(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    public class_374 method_1566() {
        return toastManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    /** Opens a screen: it becomes the current screen and is initialised at the scaled window size. */
    public void method_1507(class_437 screen) {
        // The old screen is not told it is removed, as the game does.
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, scaledWidth, scaledHeight);
        }
    }
}
