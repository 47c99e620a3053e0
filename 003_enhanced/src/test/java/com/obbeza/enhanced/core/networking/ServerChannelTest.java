/*
 * Drives the mod's custom-payload hook directly and checks which payloads it takes. takenByTheMod
 * hands a payload to the hook with a cancellable CallbackInfo and reports the cancel flag. payload
 * builds the bytes as a short packet id followed by one method_10804 value. The mod is started
 * once for the whole class.
 */
package com.obbeza.enhanced.core.networking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.mixin.MixinHandler;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ServerChannelTest {
    @BeforeAll
    static void start() {
        ModTestSupport.startMod();
    }

    private static boolean takenByTheMod(class_2960 channel, class_2540 payload) {
        // The second argument makes the CallbackInfo cancellable. The hook marks a payload as
        // taken by cancelling it, and isCancelled reads that back.
        CallbackInfo ci = new CallbackInfo("handleCustomPayload", true);
        MixinHandler.INSTANCE.ClientPacketListenerMixin$handleCustomPayload(new class_2658(channel, payload), ci);
        return ci.isCancelled();
    }

    private static class_2540 payload(int packetId, int varInt) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeShort(packetId);
        buf.method_10804(varInt);
        return buf;
    }

    @Test
    void handshakeDecodedAndHandled() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured because the printed line is the handshake handler's only visible
        // effect here. System.out is put back in the finally block before asserting, so a failed
        // assertion still prints normally.
        System.setOut(new PrintStream(printed, true));
        try {
            assertTrue(takenByTheMod(NetworkHandler.CHANNEL, payload(0, 2)));
        } finally {
            System.setOut(out);
        }
        assertEquals("Received handshake!", printed.toString().trim());
    }

    @Test
    void otherChannelsGoOnToTheGame() {
        class_2540 buf = payload(0, 2);
        assertFalse(takenByTheMod(new class_2960("minecraft", "brand"), buf));
        // Three readable bytes remain, two for the short and one from method_10804, so the hook
        // left the buffer of a foreign channel unread.
        assertEquals(3, buf.readableBytes());
    }

    @Test
    void badPayloadsAreLoggedNotThrown() {
        // An id the registry doesn't know, and a location update cut short.
        assertTrue(takenByTheMod(NetworkHandler.CHANNEL, payload(9, 0)));
        // Both calls still report the payload as taken and return normally, so a decoding error on
        // the mod's channel does not propagate out of the hook.
        assertTrue(takenByTheMod(NetworkHandler.CHANNEL, payload(1, 40)));
    }
}
