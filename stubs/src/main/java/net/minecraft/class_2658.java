// Stand-in for the game's CustomPayloadS2CPacket (class_2658): a channel and its payload.
package net.minecraft;

public class class_2658 {
    private final class_2960 channel;
    private final class_2540 data;

    public class_2658(class_2960 channel, class_2540 data) {
        this.channel = channel;
        this.data = data;
    }

    /** getChannel */
    public class_2960 method_11456() {
        return channel;
    }

    /** getData */
    public class_2540 method_11458() {
        return data;
    }
}
