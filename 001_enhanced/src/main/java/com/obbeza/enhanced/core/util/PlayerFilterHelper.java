package com.obbeza.enhanced.core.util;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_640;

/**
 * Shared utility for filtering fake/NPC players from real players in tab lists.
 */
@Environment(EnvType.CLIENT)
public final class PlayerFilterHelper {

    private static final UUID GESTURE_CAMERA_UUID = UUID.fromString("9548cddb-4615-4c12-a192-f9289e1cdf42");

    private PlayerFilterHelper() {}

    /**
     * Returns true if the given player entry represents a real player,
     * false if it's a fake/NPC entry that should be hidden.
     */
    public static boolean isRealPlayer(class_640 info) {
        // A null entry counts as real, so it is not filtered out.
        if (info == null) return true;

        UUID uuid = info.method_2966().id();

        // Remove gesture camera
        if (GESTURE_CAMERA_UUID.equals(uuid)) {
            return false;
        }

        // Remove NPC entries and the Herobrine entry
        String name = info.method_2966().name();
        // Names starting with a colon are treated as non-player entries and hidden, along with the
        // exact name Herobrine.
        return !name.startsWith(":") && !name.equals("Herobrine");
    }
}
