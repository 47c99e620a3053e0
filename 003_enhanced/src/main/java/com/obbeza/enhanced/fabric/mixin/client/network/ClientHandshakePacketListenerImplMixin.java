package com.obbeza.enhanced.fabric.mixin.client.network;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_2901;
import net.minecraft.class_635;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_635.class)
public class ClientHandshakePacketListenerImplMixin {
    /**
     * TAIL places the call just before the target method returns, and without cancellable the
     * handler can react but cannot stop the method.
     */
    @Inject(
            method = "handleGameProfile",
            at = @At("TAIL")
    )
    private void onLoginSuccess(class_2901 packet, CallbackInfo ci) {
        MixinHandler.INSTANCE.ClientHandshakePacketListenerImplMixin$onLoginSuccess(packet, ci);
    }
}
