/*
 * Tests PacketRegistry by writing each packet through the registry, flipping the buffer and
 * reading it back. Each round trip checks the class, the fields, and that the packet read reached
 * the handler. The handler adds every packet it gets to handled, so roundTrip can require exactly
 * one dispatch. Unknown inbound ids and unregistered outbound packet classes must each be refused
 * with IllegalStateException.
 */
package com.obbeza.enhanced.networking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obbeza.enhanced.networking.packet.client.HandshakePacket;
import com.obbeza.enhanced.networking.packet.client.MultipleEntityMovePacket;
import com.obbeza.enhanced.networking.packet.client.MultipleEntityMovePacket.EntityData;
import com.obbeza.enhanced.networking.packet.client.MultipleEntityMovePacket.LongRangeMovement;
import com.obbeza.enhanced.networking.packet.client.MultipleEntityMovePacket.ShortRangeMovement;
import com.obbeza.enhanced.networking.packet.client.UpdateLocationPacket;
import com.obbeza.enhanced.networking.packet.server.HandshakeResponsePacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PacketRegistryTest {
    /** Records every packet the registry hands on. */
    private final List<OriginPacket> handled = new ArrayList<>();

    /**
     * Each callback stores the packet itself, so the assertions see the very object that read
     * returned.
     */
    private final PacketHandler handler = new PacketHandler() {
        @Override public void onHandshake(HandshakePacket packet) { handled.add(packet); }
        @Override public void onHandshakeResponse(HandshakeResponsePacket packet) { handled.add(packet); }
        @Override public void onUpdateLocation(UpdateLocationPacket packet) { handled.add(packet); }
        @Override public void onMultipleEntityMove(MultipleEntityMovePacket packet) { handled.add(packet); }
    };

    /** Each packet class uses the same id both ways, so what is written can be read back. */
    private final PacketRegistry<ByteArrayPacketBuffer> registry = new PacketRegistry<ByteArrayPacketBuffer>(handler) {
        @Override
        public ByteArrayPacketBuffer createPacketBuffer() {
            // write returns a ByteArrayPacketBuffer in this registry, which is why roundTrip can
            // call flip on its result.
            return new ByteArrayPacketBuffer();
        }
    }
            .registerInbound(0, HandshakePacket.class).registerOutbound(0, HandshakePacket.class)
            .registerInbound(1, UpdateLocationPacket.class).registerOutbound(1, UpdateLocationPacket.class)
            .registerInbound(2, MultipleEntityMovePacket.class).registerOutbound(2, MultipleEntityMovePacket.class)
            .registerInbound(3, HandshakeResponsePacket.class).registerOutbound(3, HandshakeResponsePacket.class);

    @SuppressWarnings("unchecked")
    private <P extends OriginPacket> P roundTrip(P packet) throws Exception {
        // read both decodes and dispatches, so no separate handle call is made. JUnit builds a new
        // instance for each test method, so handled starts empty and must hold exactly this one
        // packet afterwards.
        OriginPacket read = registry.read(registry.write(packet).flip());
        assertSame(packet.getClass(), read.getClass());
        assertEquals(List.of(read), handled);
        // The cast is unchecked, but the assertSame above has already shown that read has the same
        // class as packet.
        return (P) read;
    }

    @Test
    void handshakeRoundTrip() throws Exception {
        assertEquals(2, roundTrip(new HandshakePacket(2)).getVersion());
    }

    @Test
    void handshakeResponseRoundTrip() throws Exception {
        // 300 is above 255, so the version must survive a value wider than one byte.
        assertEquals(300, roundTrip(new HandshakeResponsePacket(300)).getVersion());
    }

    @Test
    void updateLocationRoundTrip() throws Exception {
        assertEquals("Spawn", roundTrip(new UpdateLocationPacket("Spawn")).getLocation());
    }

    @Test
    void entityMovesKeepTheirKind() throws Exception {
        EntityData far = new EntityData(7, new LongRangeMovement(1.5, 64.0, -3.25, 90f, -45f), true);
        // The second and fifth movement values are null here, to check how a partly set group
        // comes back.
        EntityData near = new EntityData(300, new ShortRangeMovement(4096, null, -20, 180f, null), false);

        List<EntityData> read = roundTrip(new MultipleEntityMovePacket(Arrays.asList(far, near))).getEntities();

        assertEquals(far, read.get(0));
        EntityData nearRead = read.get(1);
        assertEquals(300, nearRead.getEntityId());
        assertInstanceOf(ShortRangeMovement.class, nearRead.getMovement());
        // A partly set group is sent whole, the missing values as 0; angles go as 256ths of a turn.
        assertEquals(new ShortRangeMovement(4096, 0, -20, -180f, 0f), nearRead.getMovement());
        assertEquals(false, nearRead.isOnGround());
    }

    @Test
    void unknownInboundIdIsRefused() {
        ByteArrayPacketBuffer buf = new ByteArrayPacketBuffer();
        buf.writeShort(99);
        // The buffer ends right after the id. Getting IllegalStateException rather than
        // UncheckedIOException shows the id is rejected before any body is read.
        assertThrows(IllegalStateException.class, () -> registry.read(buf.flip()));
    }

    @Test
    void unregisteredOutboundPacketIsRefused() {
        OriginPacket stray = new OriginPacket() {
            @Override public void read(OriginPacketBuffer buf) { }
            @Override public void write(OriginPacketBuffer buf) { }
        };
        // No id is registered for this anonymous class, so write must refuse it.
        assertThrows(IllegalStateException.class, () -> registry.write(stray));
    }
}
