// Stand-in for the game's SharedConstants (class_155): the game version, 1.16.5.
package net.minecraft;

import com.mojang.bridge.game.GameVersion;

public class class_155 {
    private static final GameVersion VERSION = () -> "1.16.5";

    /** getGameVersion */
    public static GameVersion method_16673() {
        return VERSION;
    }
}
