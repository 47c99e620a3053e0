/*
 * Extends the client's login-phase packet listener. After a game profile packet is handled it
 * posts a login-success event, and custom query packets are offered to the mod's network handler
 * first, which consumes the ones it recognises.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.bridge.EventBridge;
import com.obbeza.enhanced.core.networking.NetworkHandler;
import com.obbeza.enhanced.networking.packet.server.HandshakeResponsePacket;

import net.minecraft.class_2535;
import net.minecraft.class_2899;
import net.minecraft.class_2901;
import net.minecraft.class_635;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_635.class)
public abstract class ClientHandshakePacketListenerImplMixin {

    /**
     * Connection held by the listener; replies to recognised queries are sent over it.
     */
    @Shadow
    @Final
    private class_2535 field_3707;

    /**
     * Runs at the end of the handler, after vanilla has processed the profile.
     */
    @Inject(at = @At("TAIL"), method = "handleGameProfile")
    public void handleGameProfile(class_2901 packet, CallbackInfo ci) {
        EventBridge.postLoginSuccess(packet);
    }

    @Inject(at = @At("HEAD"), method = "handleCustomQuery", cancellable = true)
    public void handleCustomQuery(class_2899 packet, CallbackInfo ci) {
        ClientboundCustomQueryPacketAccessor accessor = (ClientboundCustomQueryPacketAccessor) packet;
        // read returns true when the handler accepted the query's identifier and payload;
        // unrecognised queries fall through to vanilla handling.
        if (NetworkHandler.INSTANCE.read(accessor.getIdentifier(), accessor.getData())) {
            if (NetworkHandler.INSTANCE.isHandshakeComplete()) {
                // A response carrying 4 is sent only once the handshake is complete, tagged with
                // the id taken from the query packet.
                NetworkHandler.INSTANCE.sendLogin(new HandshakeResponsePacket(4), packet.method_12592(), field_3707);
            }

            // Every recognised query is cancelled whether or not a reply went out, so vanilla
            // never answers it.
            ci.cancel();
        }
    }
}
