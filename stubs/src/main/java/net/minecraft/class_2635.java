// Stand-in for the game's GameMessageS2CPacket (class_2635): a chat line from the server.
package net.minecraft;

public class class_2635 {
    private final class_2561 message;

    public class_2635(class_2561 message) {
        this.message = message;
    }

    /** getMessage */
    public class_2561 method_11388() {
        return message;
    }
}
