package com.obbeza.enhanced.core.mixin.client.gui.screens.social;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.PlayerFilterHelper;

import java.util.Collection;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5521;
import net.minecraft.class_5522;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Applies the same real-player filter to the social screen's player sources, feature and
 * connection permitting.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_5522.class)
public class SocialInteractionsScreenMixin {

    @Redirect(
            method = "method_31350",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_634;method_2880()Ljava/util/Collection;"
            )
    )
    private Collection<class_640> filterOnlinePlayers(class_634 listener) {
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.SOCIAL_MENU_FILTER) && OriginUtil.isConnected()) {
            // Returns a new list, so later changes to the listener's collection are not reflected.
            return listener.method_2880().stream()
                    .filter(PlayerFilterHelper::isRealPlayer)
                    .collect(Collectors.toList());
        }
        return listener.method_2880();
    }

    @Redirect(
            method = "method_31352",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_634;method_31363()Ljava/util/Collection;"
            )
    )
    private Collection<UUID> filterOnlinePlayerIds(class_634 listener) {
        // Each UUID is looked up again; the result is passed to the filter as is, even when no
        // info is found.
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.SOCIAL_MENU_FILTER) && OriginUtil.isConnected()) {
            return listener.method_31363().stream()
                    .filter(uuid -> {
                        class_640 info = listener.method_2871(uuid);
                        return PlayerFilterHelper.isRealPlayer(info);
                    })
                    .collect(Collectors.toList());
        }
        return listener.method_31363();
    }

    @Redirect(
            method = "method_31353",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_5521;method_31345(Lnet/minecraft/class_640;Lnet/minecraft/class_5522$class_5523;)V"
            )
    )
    private void filterAddPlayer(class_5521 list, class_640 playerInfo, class_5522.class_5523 page) {
        // Skipping the add call is what keeps a filtered player off the page; every other call
        // goes through unchanged.
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.SOCIAL_MENU_FILTER)
                && OriginUtil.isConnected()
                && !PlayerFilterHelper.isRealPlayer(playerInfo)) {
            return;
        }
        list.method_31345(playerInfo, page);
    }
}
