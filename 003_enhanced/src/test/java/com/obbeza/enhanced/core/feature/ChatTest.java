/*
 * Drives the chat hook on MixinHandler directly: each line is wrapped in a class_2635 packet and
 * passed with a cancellable CallbackInfo, and a cancelled callback means the line is hidden. Each
 * test first starts the mod and joins a server in join, then flips config flags between calls, so
 * later assertions depend on the order of those flips. Auction pings are checked through the
 * sounds recorded on the player, not through cancellation.
 */
package com.obbeza.enhanced.core.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.mixin.MixinHandler;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2585;
import net.minecraft.class_2635;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ChatTest {
    private class_310 client;
    private class_746 player;

    @BeforeEach
    void join() {
        client = ModTestSupport.startMod();
        player = ModTestSupport.joinServer(client);
    }

    /**
     * Reports whether the hook cancelled the line; the callback is built cancellable because
     * Mixin's cancel throws on a non-cancellable callback.
     */
    private boolean hidden(String line) {
        CallbackInfo ci = new CallbackInfo("handleChat", true);
        MixinHandler.INSTANCE.ClientPacketListenerMixin$handleChat(new class_2635(new class_2585(line)), ci);
        return ci.isCancelled();
    }

    @Test
    void anotherPlayersAdvertIsHidden() {
        ModTestSupport.config().antiAdvertise = true;
        assertTrue(hidden("Alex: selling diamonds, check /ah"));
        // A rank prefix and section-sign formatting codes around the name must not stop the line
        // being recognised as another player's advert.
        assertTrue(hidden("[VIP] \u00a76Alex\u00a7r: 64 oak logs for 10 rubies"));
    }

    @Test
    void linesThatPass() {
        ModTestSupport.config().antiAdvertise = true;
        // The tests treat Steve as the local player: his own lines pass, and bids on Steve's items
        // ping him.
        assertFalse(hidden("Steve: buying diamonds"), "own line");
        assertFalse(hidden("Alex: nice build!"), "no trade word");
        assertFalse(hidden("The auction house opens at noon, buy early"), "not a player's chat line");
        assertFalse(hidden("[Admin] Alex: selling ranks is not allowed"), "staff rank");
        assertFalse(hidden("Alex: selling my jacko lantern"), "ignore word");

        ModTestSupport.config().antiAdvertise = false;
        assertFalse(hidden("Alex: selling diamonds"), "option off");
        ModTestSupport.config().antiAdvertise = true;
        // Clearing the server entry counts as being off the server, which turns the filter off
        // even with the option on.
        client.setCurrentServerEntry(null);
        assertFalse(hidden("Alex: selling diamonds"), "not on the server");
    }

    @Test
    void bidOnOwnAuctionPings() {
        // The return value is ignored here; only the sound left on the player is checked.
        hidden("[Auction House] Alex bid 1,200 rubies on Steve's Diamond Sword");
        List<class_1297.PlayedSound> sounds = player.getPlayedSounds();
        assertEquals(1, sounds.size());
        assertEquals(class_3417.field_14622, sounds.get(0).sound());

        // A bid on someone else's item, and any bid once auctionPing is off, must add no sound, so
        // the count stays at one.
        hidden("[Auction House] Alex bid 50 rubies on Bob's Shovel");
        ModTestSupport.config().auctionPing = false;
        hidden("[Auction House] Alex bid 60 rubies on Steve's Diamond Sword");
        assertEquals(1, player.getPlayedSounds().size());
    }
}
