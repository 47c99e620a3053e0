/*
 * Notifies a handler after class_635 finishes handleGameProfile, passing along the received
 * class_2901 packet.
 */
package com.obbeza.enhanced.fabric.mixin.client.network;

import com.obbeza.enhanced.core.mixin.client.multiplayer.ClientHandshakePacketListenerImplMixinHandler;

import net.minecraft.class_2901;
import net.minecraft.class_635;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_635.class)
public class ClientHandshakePacketListenerImplMixin {

    /**
     * Created once per listener, with the listener itself.
     */
    private final ClientHandshakePacketListenerImplMixinHandler handler;

    public ClientHandshakePacketListenerImplMixin() {
        this.handler = new ClientHandshakePacketListenerImplMixinHandler((class_635) (Object) this);
    }

    @Inject(
            method = "handleGameProfile",
            at = @At("TAIL")
    )
    private void onLoginSuccess(class_2901 packet, CallbackInfo ci) {
        // Injected at TAIL and not cancellable, so the original method body has already run and
        // the handler cannot stop it; it can only react to the finished call.
        handler.onLoginSuccess(packet, ci);
    }
}
