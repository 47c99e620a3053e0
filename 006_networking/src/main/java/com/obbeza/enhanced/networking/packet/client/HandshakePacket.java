package com.obbeza.enhanced.networking.packet.client;

import com.obbeza.enhanced.networking.OriginPacket;
import com.obbeza.enhanced.networking.OriginPacketBuffer;
import com.obbeza.enhanced.networking.PacketHandler;

/**
 * Sent by the server to open the handshake; carries the server's protocol version.
 */
public class HandshakePacket implements OriginPacket {
    /**
     * Stays 0 until read or the int constructor sets it.
     */
    private int version;

    /**
     * The no-argument constructor is required for reflective creation in PacketRegistry.read.
     */
    public HandshakePacket() {
    }

    public HandshakePacket(int version) {
        this.version = version;
    }

    @Override
    public void read(OriginPacketBuffer buf) {
        // Must mirror write: one VarInt and nothing else, so a field added to one side needs the
        // same field on the other, in the same order.
        version = buf.readVarInt();
    }

    @Override
    public void write(OriginPacketBuffer buf) {
        buf.writeVarInt(this.version);
    }

    @Override
    public void handle(PacketHandler handler) {
        handler.onHandshake(this);
    }

    public int getVersion() {
        return this.version;
    }
}
