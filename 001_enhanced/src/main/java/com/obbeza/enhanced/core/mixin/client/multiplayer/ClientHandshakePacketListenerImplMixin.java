/*
 * Calls EventBridge.postLoginSuccess with the class_2901 packet once class_635's method_12588
 * finishes, on the client only.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.bridge.EventBridge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2901;
import net.minecraft.class_635;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_635.class)
public abstract class ClientHandshakePacketListenerImplMixin {

    // Post login success to the event bus

    @Inject(method = "method_12588", at = @At("TAIL"))
    public void handleLoginFinished(class_2901 packet, CallbackInfo ci) {
        EventBridge.postLoginSuccess(packet);
    }
}
