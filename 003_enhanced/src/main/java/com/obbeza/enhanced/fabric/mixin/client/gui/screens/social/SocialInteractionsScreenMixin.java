/*
 * Hands two listener queries made by class_5522 to MixinHandler: the method_2880 collection read
 * in method_31350 and the method_31363 id collection read in method_31352.
 */
package com.obbeza.enhanced.fabric.mixin.client.gui.screens.social;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.class_5522;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Applies the handler's player filter to the social screen's player sources.
 */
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
        // The handler receives the listener itself, and whatever it returns replaces the original
        // collection in method_31350.
        return MixinHandler.INSTANCE.SocialInteractionsScreenMixin$getOnlinePlayers(listener);
    }

    @Redirect(
            method = "method_31352",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_634;method_31363()Ljava/util/Collection;"
            )
    )
    private Collection<UUID> filterOnlinePlayerIds(class_634 listener) {
        // A separate redirect is needed because method_31352 reads ids through its own call, which
        // the redirect above does not catch.
        return MixinHandler.INSTANCE.SocialInteractionsScreenMixin$getOnlinePlayerIds(listener);
    }
}
