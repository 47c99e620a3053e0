// Stand-in for the game's BossBarHud (class_337): the boss bars on screen by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_337 {
    /** bossBars; private in the game (access widener), public here. */
    public final Map<UUID, class_345> field_2060 = new LinkedHashMap<>();
}
