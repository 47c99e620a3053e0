/*
 * Carries a single version number as one variable-length integer, read and written through the
 * packet buffer, and hands itself to the handler's handshake-response callback.
 */
package com.obbeza.enhanced.networking.packet.server;

import com.obbeza.enhanced.networking.OriginPacket;
import com.obbeza.enhanced.networking.OriginPacketBuffer;
import com.obbeza.enhanced.networking.PacketHandler;

public class HandshakeResponsePacket implements OriginPacket {
    private int version;

    /**
     * Leaves version at 0 until read fills it from a buffer.
     */
    public HandshakeResponsePacket() {
    }

    public HandshakeResponsePacket(int version) {
        this.version = version;
    }

    @Override
    public void read(OriginPacketBuffer buf) {
        version = buf.readVarInt();
    }

    @Override
    public void write(OriginPacketBuffer buf) {
        buf.writeVarInt(this.version);
    }

    @Override
    public void handle(PacketHandler handler) {
        // Dispatches on packet type, so the handler needs no instanceof checks.
        handler.onHandshakeResponse(this);
    }

    public int getVersion() {
        return this.version;
    }
}
