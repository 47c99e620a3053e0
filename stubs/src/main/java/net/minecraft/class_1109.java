// Stand-in for the game's PositionedSoundInstance (class_1109): a non-positional sound; there is no audio device.
package net.minecraft;

public class class_1109 implements class_1113 {
    /** master: a non-positional sound. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        // Drops the sound, pitch and volume, which the game's instance keeps.
        return new class_1109();
    }
}
