// Stand-in for the game's LoginSuccessS2CPacket (class_2901): carries nothing the mod reads.
package net.minecraft;

public class class_2901 {
    public class_2901() {
    }
}
