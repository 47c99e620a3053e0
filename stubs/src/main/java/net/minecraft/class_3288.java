// Stand-in for the game's ResourcePackProfile (class_3288): the values it was made with.
package net.minecraft;

import java.util.function.Supplier;

public class class_3288 {
    private final String name;
    private final boolean alwaysEnabled;
    /**
     * The factory is only stored here and nothing calls it, whereas the game's profile calls it to
     * open the pack.
     */
    private final Supplier<class_3262> packFactory;
    private final class_2561 displayName;
    private final class_2561 description;
    private final class_3281 compatibility;
    private final class_3288.class_3289 position;
    private final boolean pinned;
    private final class_5352 source;

    public class_3288(String name, boolean alwaysEnabled, Supplier<class_3262> packFactory, class_2561 displayName, class_2561 description, class_3281 compatibility, class_3288.class_3289 position, boolean pinned, class_5352 source) {
        this.name = name;
        this.alwaysEnabled = alwaysEnabled;
        this.packFactory = packFactory;
        this.displayName = displayName;
        this.description = description;
        this.compatibility = compatibility;
        this.position = position;
        this.pinned = pinned;
        this.source = source;
    }

    /** Stand-in getter. */
    public String getName() {
        return name;
    }

    /** Stand-in getter. */
    public boolean isAlwaysEnabled() {
        return alwaysEnabled;
    }

    /** Stand-in getter. */
    public class_2561 getDisplayName() {
        return displayName;
    }

    /** Stand-in getter. */
    public class_2561 getDescription() {
        return description;
    }

    /** Stand-in getter. */
    public boolean isPinned() {
        return pinned;
    }

    /** Stand-in for ResourcePackProfile.InsertionPosition. */
    public enum class_3289 {
        /** TOP */
        field_14280,
        /** BOTTOM */
        field_14281
    }
}
