package com.obbeza.enhanced.core.networking;

import com.obbeza.enhanced.core.OriginsEnhanced;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Reads the server's payloads on the mod's channel through ModPacketRegistry, which hands each
 * decoded packet to ModPacketHandler.
 */
public class NetworkHandler {
    public static final NetworkHandler INSTANCE = new NetworkHandler();
    public static final class_2960 CHANNEL = new class_2960("originsenhanced", "network");

    private ModPacketRegistry registry;

    public void setup() {
        // read depends on this; before setup the registry is null.
        this.registry = new ModPacketRegistry();
    }

    /**
     * @return False for any other channel, so the game handles that payload itself
     */
    public boolean read(class_2960 channel, class_2540 buf) {
        // Every channel other than CHANNEL is left to the game.
        if (!CHANNEL.equals(channel)) return false;

        try {
            registry.read(new ModPacketBuffer(buf));
        } catch (Exception e) {
            // A payload that can't be decoded is the mod's own business, not the game's.
            OriginsEnhanced.getLogger().warn("Failed to read packet on " + channel, e);
        }
        // True even after a decode failure, so the game never handles a payload on the mod's
        // channel.
        return true;
    }
}
