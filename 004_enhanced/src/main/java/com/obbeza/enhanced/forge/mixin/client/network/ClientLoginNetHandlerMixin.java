/*
 * Forwards the login success packet to ClientHandshakePacketListenerImplMixinHandler after
 * handleGameProfile has done its own work, so the handler sees the state vanilla leaves behind.
 */
package com.obbeza.enhanced.forge.mixin.client.network;

import com.obbeza.enhanced.core.mixin.client.multiplayer.ClientHandshakePacketListenerImplMixinHandler;

import net.minecraft.client.network.login.ClientLoginNetHandler;
import net.minecraft.network.login.server.SLoginSuccessPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLoginNetHandler.class)
public class ClientLoginNetHandlerMixin {
    private final ClientHandshakePacketListenerImplMixinHandler handler = new ClientHandshakePacketListenerImplMixinHandler((ClientLoginNetHandler)(Object) this);

    /**
     * With no cancellable flag, the handler can only act after vanilla has handled the packet and
     * cannot stop that handling.
     */
    @Inject(method = "handleGameProfile", at = @At("TAIL"))
    private void onLoginSuccess(SLoginSuccessPacket pPacket, CallbackInfo ci) {
        handler.onLoginSuccess(pPacket, ci);
    }}
