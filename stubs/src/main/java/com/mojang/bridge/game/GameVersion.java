// Stand-in for javabridge's GameVersion: its name.
package com.mojang.bridge.game;

public interface GameVersion {
    String getName();
}
