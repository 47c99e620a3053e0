/*
 * Maps numeric packet ids to packet classes in two directions: inbound ids to classes for
 * decoding, and outbound classes to ids for encoding, plus one factory per class. Each frame is a
 * short id followed by the packet's own fields. Subclasses supply the buffer type through
 * createPacketBuffer.
 */
package com.obbeza.enhanced.lib.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public abstract class PacketRegistry<T extends OriginPacketBuffer> {

    public static final int PROTOCOL_VERSION = 5;

    private final Map<Integer, Class<? extends OriginPacket>> inboundPackets = new HashMap<>();
    private final Map<Class<? extends OriginPacket>, Integer> outboundPackets = new HashMap<>();

    /**
     * Shared by both directions, so a class registered both inbound and outbound keeps whichever
     * supplier was registered last.
     */
    private final Map<Class<? extends OriginPacket>, Supplier<? extends OriginPacket>> packetSuppliers = new HashMap<>();

    public <P extends OriginPacket>PacketRegistry<T> registerInbound(int id, Class<P> clazz, Supplier<P> supplier) {
        inboundPackets.put(id, clazz);
        packetSuppliers.put(clazz, supplier);
        return this;
    }

    public <P extends OriginPacket>PacketRegistry<T> registerOutbound(int id, Class<P> clazz, Supplier<P> supplier) {
        outboundPackets.put(clazz, id);
        packetSuppliers.put(clazz, supplier);
        return this;
    }

    public OriginPacket read(T buf) {
        int id = buf.readShort();
        Class<? extends OriginPacket> clazz = inboundPackets.get(id);
        // An unknown id returns null, and the packet body is left unread in the buffer.
        if (clazz == null) {
            return null;
        }

        OriginPacket packet = packetSuppliers.get(clazz).get();
        packet.read(buf);

        return packet;
    }

    public T write(OriginPacket packet) {
        // Looked up by exact runtime class, so an unregistered subclass throws even if its parent
        // class is registered.
        Integer id = outboundPackets.get(packet.getClass());

        if (id == null) {
            throw new IllegalStateException("ID not found for packet: " + packet.getClass().getSimpleName());
        }

        T buf = createPacketBuffer();

        buf.writeShort(id);
        packet.write(buf);

        return buf;
    }


    public abstract T createPacketBuffer();

}
