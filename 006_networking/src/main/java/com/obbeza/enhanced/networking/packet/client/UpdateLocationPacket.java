package com.obbeza.enhanced.networking.packet.client;

import com.obbeza.enhanced.networking.OriginPacket;
import com.obbeza.enhanced.networking.OriginPacketBuffer;
import com.obbeza.enhanced.networking.PacketHandler;

/**
 * Sent by the server when the player's location changes; the location is one string.
 */
public class UpdateLocationPacket implements OriginPacket {
    /**
     * Null until read or the string constructor sets it; the test buffer's writeUTF throws on a
     * null string.
     */
    private String location;

    /**
     * The no-argument constructor is required for reflective creation in PacketRegistry.read.
     */
    public UpdateLocationPacket() {
    }

    public UpdateLocationPacket(String location) {
        this.location = location;
    }

    @Override
    public void read(OriginPacketBuffer buf) {
        // Must mirror write: a single string and nothing after it.
        location = buf.readString();
    }

    @Override
    public void write(OriginPacketBuffer buf) {
        buf.writeString(this.location);
    }

    @Override
    public void handle(PacketHandler handler) {
        handler.onUpdateLocation(this);
    }

    public String getLocation() {
        return this.location;
    }
}
