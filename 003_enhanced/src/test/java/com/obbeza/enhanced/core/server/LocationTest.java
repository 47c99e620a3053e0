/*
 * Checks how OriginStateTracker derives the current location from boss bar text and how it tracks
 * login time. Each test restarts the mod and joins a server first. locationFor replaces every boss
 * bar with one carrying the given text, runs one client tick and reads the tracker, so the tick is
 * what carries bar text into the tracker. The tracker is a singleton shared by every test.
 */
package com.obbeza.enhanced.core.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.mixin.MixinHandler;
import com.obbeza.enhanced.core.server.location.ChatroomLocation;
import com.obbeza.enhanced.core.server.location.GenericLocation;
import com.obbeza.enhanced.core.server.location.RealmLocation;
import com.obbeza.enhanced.core.server.location.ResourceWorldLocation;

import net.minecraft.class_2585;
import net.minecraft.class_2901;
import net.minecraft.class_310;
import net.minecraft.class_345;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class LocationTest {
    private final OriginStateTracker tracker = OriginStateTracker.INSTANCE;
    private class_310 client;

    @BeforeEach
    void join() {
        client = ModTestSupport.startMod();
        ModTestSupport.joinServer(client);
    }

    private OriginLocation locationFor(String bossBarText) {
        // Clearing first keeps bars from an earlier call from competing with the new one.
        client.field_1705.method_1740().field_2060.clear();
        class_345 bar = new class_345(new class_2585(bossBarText));
        client.field_1705.method_1740().field_2060.put(bar.getUuid(), bar);
        ModTestSupport.tick(client);
        return tracker.getLocation();
    }

    /** Boss bar text as the server sends it: each character moved into the private-use glyphs. */
    private static String asGlyphs(String text) {
        StringBuilder out = new StringBuilder();
        // Each UTF-16 unit is shifted by 0xE1B2; for example 'L' (0x4C) becomes 0xE1FE.
        text.chars().forEach(c -> out.append((char) (c + 0xE1B2)));
        return out.toString();
    }

    @Test
    void bossBarGivesTheLocation() {
        assertEquals(new ResourceWorldLocation("Nether"), locationFor("Resource World: Nether"));
        assertEquals(new RealmLocation("Alex"), locationFor("Alex's Realm"));
        // The same "Location:" prefix gives a chatroom for Lounge but generic locations for Spawn
        // and Nowhere, so the kind is not chosen by the prefix alone.
        assertEquals(new ChatroomLocation("Lounge"), locationFor("Location: Lounge"));
        // Glyph-shifted text must give the same result as the plain text would.
        assertEquals(new GenericLocation("Spawn"), locationFor(asGlyphs("Location: Spawn")));
        assertEquals("Spawn", tracker.getLocation().getDisplayName());
        assertEquals(new GenericLocation("Nowhere"), locationFor("Location: Nowhere"));
    }

    @Test
    void locationKeptFiveSecondsAfterItWasLastSeen() throws InterruptedException {
        locationFor("Location: Market");
        client.field_1705.method_1740().field_2060.clear();
        ModTestSupport.tick(client);
        assertEquals(new GenericLocation("Market"), tracker.getLocation());

        // The location was still kept right after its bar vanished. After this 5100 ms pause, just
        // past five seconds, the next tick drops it to UNKNOWN.
        Thread.sleep(5100);
        ModTestSupport.tick(client);
        assertEquals(OriginLocation.UNKNOWN, tracker.getLocation());
    }

    @Test
    void loginRecordedAndDisconnectResetsBoth() {
        long before = System.currentTimeMillis();
        MixinHandler.INSTANCE.ClientHandshakePacketListenerImplMixin$onLoginSuccess(new class_2901(), new CallbackInfo("handleGameProfile", false));
        assertNotEquals(-1L, tracker.getLoginTime());
        assertEquals(true, tracker.getLoginTime() >= before);
        locationFor("Location: Market");

        MixinHandler.INSTANCE.MinecraftMixin$clearLevel();
        // The bar is removed before ticking, so the tick has no Market text to read back and the
        // reset can be seen.
        client.field_1705.method_1740().field_2060.clear();
        ModTestSupport.tick(client);

        assertEquals(-1L, tracker.getLoginTime());
        assertEquals(OriginLocation.UNKNOWN, tracker.getLocation());
    }

    @Test
    void loginElsewhereNotRecorded() {
        // join set a server entry through joinServer. Clearing it makes the same login hook leave
        // the login time at -1.
        client.setCurrentServerEntry(null);
        MixinHandler.INSTANCE.ClientHandshakePacketListenerImplMixin$onLoginSuccess(new class_2901(), new CallbackInfo("handleGameProfile", false));
        assertEquals(-1L, tracker.getLoginTime());
    }
}
