/*
 * Client-only redirect in class_5521's method_73221. When SOCIAL_MENU_FILTER is enabled and a
 * connection is present, it keeps only the entries of the listener's method_73234 map that
 * PlayerFilterHelper.isRealPlayer accepts; otherwise the map passes through unchanged.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens.social;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.PlayerFilterHelper;

import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5521;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_5521.class)
public class SocialInteractionsPlayerListMixin {

    @Redirect(
            method = "method_73221",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_634;method_73234()Ljava/util/Map;"
            )
    )
    private Map<UUID, class_640> filterSeenPlayers(class_634 listener) {
        // The original map is always fetched first, because it is also the fallback result.
        var seenPlayers = listener.method_73234();
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.SOCIAL_MENU_FILTER) && OriginUtil.isConnected()) {
            // A new map is collected, so the listener's own map is left untouched; its keys are
            // already unique, so toMap never sees a duplicate key.
            return seenPlayers.entrySet().stream()
                    .filter(entry -> PlayerFilterHelper.isRealPlayer(entry.getValue()))
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        }
        return seenPlayers;
    }
}
