// Stand-in for the game's SystemToast (class_370): a toast with a title and a description.
package net.minecraft;

public class class_370 implements class_368 {
    private final class_2561 title;
    private final class_2561 description;

    private class_370(class_2561 title, class_2561 description) {
        this.title = title;
        this.description = description;
    }

    /** create */
    public static class_370 method_29047(class_310 client, class_370.class_371 type, class_2561 title, class_2561 description) {
        // The client and type are ignored; the game's toast keeps the type.
        return new class_370(title, description);
    }

    /** Shown for 5 seconds. */
    @Override
    public class_368.class_369 method_1986(class_4587 matrices, class_374 manager, long startTime) {
        return startTime < 5000L ? class_368.class_369.field_2210 : class_368.class_369.field_2209;
    }

    /** Stand-in getter. */
    public class_2561 getTitle() {
        return title;
    }

    /** Stand-in getter. */
    public class_2561 getDescription() {
        return description;
    }

    /** Stand-in for SystemToast.Type. */
    public enum class_371 {
        /** TUTORIAL_HINT */
        field_2218
    }
}
