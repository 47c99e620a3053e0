/*
 * Contract for mod packets: decode, encode, then dispatch to a PacketHandler.
 */
package com.obbeza.enhanced.lib.networking;

public interface OriginPacket {

    void read(OriginPacketBuffer buf);

    void write(OriginPacketBuffer buf);

    void handle(PacketHandler handler);

}
