// Stand-in for the game's SoundManager (class_1144): there is no audio device.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) {
    }

}
