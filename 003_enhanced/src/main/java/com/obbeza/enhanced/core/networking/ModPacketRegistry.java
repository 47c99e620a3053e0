/*
 * Builds the mod's packet table. The constructor passes a ModPacketHandler to PacketRegistry and
 * maps numeric ids to packet classes, and createPacketBuffer supplies a fresh buffer each time it
 * is called.
 */
package com.obbeza.enhanced.core.networking;

import com.obbeza.enhanced.networking.PacketRegistry;
import com.obbeza.enhanced.networking.packet.client.HandshakePacket;
import com.obbeza.enhanced.networking.packet.client.MultipleEntityMovePacket;
import com.obbeza.enhanced.networking.packet.client.UpdateLocationPacket;
import com.obbeza.enhanced.networking.packet.server.HandshakeResponsePacket;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;

public class ModPacketRegistry extends PacketRegistry<ModPacketBuffer> {
    /**
     * The constructor is protected, so only code in this package or a subclass can create the
     * registry.
     */
    protected ModPacketRegistry() {
        super(new ModPacketHandler());

        // Inbound and outbound ids are registered through separate calls, and id 0 is used both
        // for HandshakePacket inbound and for HandshakeResponsePacket outbound.
        registerInbound(0, HandshakePacket.class);
        registerInbound(1, UpdateLocationPacket.class);
        registerInbound(2, MultipleEntityMovePacket.class);
        registerOutbound(0, HandshakeResponsePacket.class);
    }

    @Override
    public ModPacketBuffer createPacketBuffer() {
        // Each call wraps a new unpooled Netty heap buffer, so two packets never share a buffer.
        return new ModPacketBuffer(new class_2540(Unpooled.buffer()));
    }
}
