/*
 * Hands the login-success packet to the loader's postLoginSuccess as soon as the client receives
 * it.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.OriginsEnhanced;

import net.minecraft.client.network.login.ClientLoginNetHandler;
import net.minecraft.network.login.server.SLoginSuccessPacket;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ClientHandshakePacketListenerImplMixinHandler {

    private final ClientLoginNetHandler parent;

    /**
     * The callback is never cancelled, so the game's own login handling still runs after the
     * loader has been told.
     */
    public void onLoginSuccess(SLoginSuccessPacket loginSuccessPacket, CallbackInfo ci) {
        OriginsEnhanced.getLoader().postLoginSuccess(loginSuccessPacket);
    }

    public ClientHandshakePacketListenerImplMixinHandler(ClientLoginNetHandler parent) {
        this.parent = parent;
    }
}
