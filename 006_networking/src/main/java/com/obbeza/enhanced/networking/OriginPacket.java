/*
 * A message that writes and reads its own fields through a buffer and can pass itself to a
 * handler.
 */
package com.obbeza.enhanced.networking;

public interface OriginPacket {
    void read(OriginPacketBuffer buf);
    void write(OriginPacketBuffer buf);

    default void handle(PacketHandler handler) {
        // Do nothing by default
    }
}
