/*
 * Maps numeric ids to packet classes in two separate tables, one for decoding incoming data and
 * one for encoding outgoing packets. read takes a short id prefix, creates the matching class
 * reflectively, fills it from the buffer and hands it to the shared handler before returning it;
 * write looks up the id, writes it first and lets the packet append its fields to a fresh buffer
 * from the subclass.
 */
package com.obbeza.enhanced.networking;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class PacketRegistry<T extends OriginPacketBuffer> {
    private final Map<Integer, Class<? extends OriginPacket>> inboundPackets = new HashMap<>();
    private final Map<Class<? extends OriginPacket>, Integer> outboundPackets = new HashMap<>();
    private final PacketHandler handler;

    public PacketRegistry(PacketHandler handler) {
        this.handler = handler;
    }

    /**
     * Registering an id twice replaces the earlier class, and the same id may also be used in the
     * outbound table without conflict.
     */
    public PacketRegistry<T> registerInbound(int id, Class<? extends OriginPacket> clazz) {
        inboundPackets.put(id, clazz);
        return this;
    }

    public PacketRegistry<T> registerOutbound(int id, Class<? extends OriginPacket> clazz) {
        outboundPackets.put(clazz, id);
        return this;
    }

    public OriginPacket read(T buf) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        final int id = buf.readShort();
        final Class<? extends OriginPacket> clazz = inboundPackets.get(id);
        if (clazz == null) {
            throw new IllegalStateException("Packet not found for ID: " + id);
        }

        // The class needs a public no-argument constructor; otherwise getConstructor throws
        // NoSuchMethodException out of read.
        final OriginPacket packet = clazz.getConstructor().newInstance();
        packet.read(buf);
        // The handler runs before read returns, so handler code sees the fully decoded packet.
        packet.handle(handler);
        return packet;
    }

    public T write(OriginPacket packet) {
        // Lookup is by exact runtime class, so a subclass of a registered packet is not found
        // unless registered itself.
        final Integer id = outboundPackets.get(packet.getClass());
        if (id == null) {
            throw new IllegalStateException("ID not found for packet: " + packet.getClass().getSimpleName());
        }

        final T buf = createPacketBuffer();
        buf.writeShort(id);
        packet.write(buf);
        return buf;
    }

    public abstract T createPacketBuffer();
}
