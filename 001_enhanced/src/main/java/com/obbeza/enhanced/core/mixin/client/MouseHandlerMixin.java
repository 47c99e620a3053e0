package com.obbeza.enhanced.core.mixin.client;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Only fires while the cutscene feature is on, a player exists, the head slot holds the one
 * matching item, and the client is connected.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public abstract class MouseHandlerMixin {
    /**
     * Skips mouse look processing while the player wears the cutscene head item on a connected server.
     */
    @Inject(
            method = "method_1606", at = @At(
            value = "INVOKE", target = "Lnet/minecraft/class_315;method_42495()Lnet/minecraft/class_7172;",
            shift = At.Shift.BEFORE
    ), cancellable = true
    )
    public void updateMouse(CallbackInfo ci) {
        // Checked first so a disabled feature costs no player or item lookups.
        if (!Platform.getConfig().isFeatureEnabled(OriginFeature.CUTSCENE_ENHANCEMENTS))
            return;

        class_746 player = class_310.method_1551().field_1724;

        // There is no local player before a world loads, so mouse handling is left alone then.
        if (player == null) return;

        final class_1792 headSlotItem = player.method_6118(class_1304.field_6169).method_7909();
        if (headSlotItem == class_1802.field_17519) {
            if (OriginUtil.isConnected()) {
                // Cancelling before the options lookup skips the rest of the mouse update for this
                // call.
                ci.cancel();
            }
        }
    }
}
