/*
 * Checks that rich presence carries on when no Discord listener is running: the first tick's
 * attempt fails without an error reaching the test, and a listener started right after gets
 * nothing on the very next tick, so retries are spaced out rather than made every tick.
 */
package com.obbeza.enhanced.core.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obbeza.enhanced.ModTestSupport;

import discord.DiscordIpcStandIn;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class RichPresenceWithoutDiscordTest {
    @Test
    void goesOnQuietlyAndTriesAgainLater() throws Exception {
        class_310 client = ModTestSupport.startMod();
        ModTestSupport.joinServer(client);
        // Only creates the socket folder, so the first attempt looks in an existing folder with no
        // listener.
        RichPresenceTest.socketDir();

        ModTestSupport.tick(client);
        ModTestSupport.awaitBackgroundTasks();

        // Discord starts right after the failed attempt: the next one waits its turn.
        try (DiscordIpcStandIn discord = new DiscordIpcStandIn(RichPresenceTest.socketDir()).start()) {
            ModTestSupport.tick(client);
            ModTestSupport.awaitBackgroundTasks();
            assertEquals(0, discord.getActivityCount());
        }
    }
}
