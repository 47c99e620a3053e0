/*
 * Hooks three incoming play-packet handlers on the client. Custom payloads go to NetworkHandler,
 * and the packet is cancelled when read reports it consumed. Chat, only while
 * OriginUtil.isConnected holds, passes first through AuctionPingFeature and then through
 * AntiAdvertiseFeature, which can block and log it. Player-spawn packets are dropped when the
 * parent listener's lookup returns null.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.AntiAdvertiseFeature;
import com.obbeza.enhanced.core.feature.AuctionPingFeature;
import com.obbeza.enhanced.core.networking.NetworkHandler;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.play.server.SChatPacket;
import net.minecraft.network.play.server.SCustomPayloadPlayPacket;
import net.minecraft.network.play.server.SSpawnPlayerPacket;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ClientPacketListenerMixinHandler {

    private final ClientPlayNetHandler parent;

    public void handleCustomPayload(SCustomPayloadPlayPacket customPayloadPacket, CallbackInfo ci) {
        // A false return leaves the packet to the normal handler.
        if (NetworkHandler.INSTANCE.read(customPayloadPacket.func_149169_c(), customPayloadPacket.func_180735_b())) {
            ci.cancel();
        }
    }

    public void handleChat(SChatPacket packet, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;

        // The auction ping sees every message, including ones that the anti-advertise check then
        // blocks.
        AuctionPingFeature.INSTANCE.handle(packet.func_148915_c());
        if (!AntiAdvertiseFeature.INSTANCE.handle(packet.func_148915_c())) {
            OriginsEnhanced.getLogger().info("Blocked Message [POTENTIALLY SPAM]: " + packet.func_148915_c().getString());
            ci.cancel();
        }
    }

    public void handleAddPlayer(SSpawnPlayerPacket packet, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;

        // Cancelling here means no spawn is processed for a packet whose lookup comes back null.
        if (parent.func_175102_a(packet.func_179819_c()) == null) {
            ci.cancel();
        }
    }

    public ClientPacketListenerMixinHandler(ClientPlayNetHandler parent) {
        this.parent = parent;
    }
}
