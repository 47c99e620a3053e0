/*
 * Delegates two class_634 handlers to MixinHandler.INSTANCE. Each passes the packet together with
 * the cancellable CallbackInfo, so the handler can stop the rest of the original method.
 */
package com.obbeza.enhanced.fabric.mixin.client.network;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_2635;
import net.minecraft.class_2658;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forwards incoming chat and custom payload packets to the handler, after the game has moved them
 * onto the client thread.
 */
@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {

    /**
     * Shift AFTER puts the call right after method_11074 rather than at HEAD, so a cancel skips
     * only the code below that point in handleChat.
     */
    @Inject(method = "handleChat", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_1255;)V", shift = At.Shift.AFTER), cancellable = true)
    public void handleChat(class_2635 packet, CallbackInfo ci) {
        MixinHandler.INSTANCE.ClientPacketListenerMixin$handleChat(packet, ci);
    }

    /**
     * Same injection point as handleChat; a cancel here skips the rest of handleCustomPayload.
     */
    @Inject(method = "handleCustomPayload", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2600;method_11074(Lnet/minecraft/class_2596;Lnet/minecraft/class_2547;Lnet/minecraft/class_1255;)V", shift = At.Shift.AFTER), cancellable = true)
    public void handleCustomPayload(class_2658 packet, CallbackInfo ci) {
        MixinHandler.INSTANCE.ClientPacketListenerMixin$handleCustomPayload(packet, ci);
    }
}
