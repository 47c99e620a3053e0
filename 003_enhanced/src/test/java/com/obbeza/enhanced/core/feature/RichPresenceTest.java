/*
 * Runs rich presence against a Discord IPC listener opened in socketDir and reads back the
 * activity it received. After the login hook is called and a class_345 titled "Location: Spawn" is
 * put into the map reached through client.field_1705, a tick sends an activity built from that
 * title and the tracked login time. Every tick is followed by awaitBackgroundTasks before the
 * listener is read. Later ticks check that an unchanged activity is not resent and that leaving
 * the server sends a null activity.
 */
package com.obbeza.enhanced.core.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;
import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.mixin.MixinHandler;
import com.obbeza.enhanced.core.server.OriginStateTracker;

import discord.DiscordIpcStandIn;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2585;
import net.minecraft.class_2901;
import net.minecraft.class_310;
import net.minecraft.class_345;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class RichPresenceTest {
    /** The folder Discord's socket is looked up in; surefire points XDG_RUNTIME_DIR at target/ipc. */
    static Path socketDir() throws Exception {
        // createDirectories leaves an existing folder as it is, so both tests may call this
        // repeatedly; Path.of throws if the variable is unset.
        return Files.createDirectories(Path.of(System.getenv("XDG_RUNTIME_DIR")));
    }

    @Test
    void activityFollowsTheServer() throws Exception {
        try (DiscordIpcStandIn discord = new DiscordIpcStandIn(socketDir()).start()) {
            class_310 client = ModTestSupport.startMod();
            ModTestSupport.joinServer(client);
            // The login hook is called by hand so OriginStateTracker holds a login time to compare
            // the start timestamp against.
            MixinHandler.INSTANCE.ClientHandshakePacketListenerImplMixin$onLoginSuccess(new class_2901(), new CallbackInfo("handleGameProfile", false));
            // The text after "Location: " becomes details ("Spawn") and, lowercased, the large
            // image key ("spawn").
            class_345 bar = new class_345(new class_2585("Location: Spawn"));
            client.field_1705.method_1740().field_2060.put(bar.getUuid(), bar);

            ModTestSupport.tick(client);
            ModTestSupport.awaitBackgroundTasks();

            JsonObject activity = discord.getLastActivity();
            assertEquals("Spawn", activity.get("details").getAsString());
            assertEquals("Origins Enhanced 1.0.0", activity.get("state").getAsString());
            assertEquals("spawn", activity.getAsJsonObject("assets").get("large_image").getAsString());
            // The start timestamp is in seconds: the tracked login time is divided by 1000 to
            // match it.
            assertEquals(OriginStateTracker.INSTANCE.getLoginTime() / 1000, activity.getAsJsonObject("timestamps").get("start").getAsLong());

            // A second tick with nothing changed must not cause another send, so the count stays
            // at one.
            ModTestSupport.tick(client);
            ModTestSupport.awaitBackgroundTasks();
            assertEquals(1, discord.getActivityCount(), "an unchanged activity is not sent again");

            // Leaving the server sends one more update with a null activity; the count reaching
            // two shows it is a new send.
            client.setCurrentServerEntry(null);
            ModTestSupport.tick(client);
            ModTestSupport.awaitBackgroundTasks();
            assertEquals(2, discord.getActivityCount());
            assertNull(discord.getLastActivity());
        }
    }
}
