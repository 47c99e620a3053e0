/*
 * Hooks two handlers of class_635. After handleGameProfile finishes, it passes the same packet to
 * OriginsEnhanced.postLoginSuccess. At the start of handleCustomQuery, it offers the query's
 * identifier and data to NetworkHandler.INSTANCE, and it consumes the query whenever read accepts
 * it.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.networking.NetworkHandler;
import com.obbeza.enhanced.networking.packet.server.HandshakeResponsePacket;

import net.minecraft.class_2899;
import net.minecraft.class_2901;
import net.minecraft.class_635;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_635.class)
public abstract class ClientHandshakePacketListenerImplMixin {

    @Inject(method = "handleGameProfile", at = @At("TAIL"))
    public void handleGameProfile(class_2901 clientboundGameProfilePacket, CallbackInfo ci) {
        OriginsEnhanced.postLoginSuccess(clientboundGameProfilePacket);
    }

    @Inject(method = "handleCustomQuery", at = @At("HEAD"), cancellable = true)
    public void handleCustomQuery(class_2899 clientboundCustomQueryPacket, CallbackInfo ci) {
        ClientboundCustomQueryPacketAccessor accessor = (ClientboundCustomQueryPacketAccessor) clientboundCustomQueryPacket;
        // A false result from read leaves the packet alone, so the original handleCustomQuery body
        // runs as usual.
        if (NetworkHandler.INSTANCE.read(accessor.getIdentifier(), accessor.getData())) {
            // The reply is sent only if isHandshakeComplete is true after this read. It is a
            // HandshakeResponsePacket(2), keyed by the packet's method_12592 value.
            if (NetworkHandler.INSTANCE.isHandshakeComplete()) {
                NetworkHandler.INSTANCE.sendLogin(new HandshakeResponsePacket(2), clientboundCustomQueryPacket.method_12592());
            }

            // Cancelling at HEAD skips the original body, so an accepted query is never also
            // handled by the original method.
            ci.cancel();
        }
    }
}
