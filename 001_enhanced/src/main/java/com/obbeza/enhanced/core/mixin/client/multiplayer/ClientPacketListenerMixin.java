package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.feature.AuctionPingFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_634;
import net.minecraft.class_7439;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only mixin that forwards incoming chat packets to the auction ping feature.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {

    @Inject(method = "method_43596", at = @At("HEAD"))
    public void handleChat(class_7439 packet, CallbackInfo ci) {
        // Chat from servers other than the one OriginUtil recognises is ignored, so pings only
        // fire there.
        if (!OriginUtil.isConnected()) {
            return;
        }

        // Injected at HEAD, so the feature sees the message before vanilla handling runs.
        AuctionPingFeature.INSTANCE.handle(packet.comp_763());
    }
}
