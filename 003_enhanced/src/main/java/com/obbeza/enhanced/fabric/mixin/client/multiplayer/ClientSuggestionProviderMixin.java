/*
 * Hands the name lookup in getOnlinePlayerNames to the shared MixinHandler as soon as that method
 * starts. The handler gets the target's field_3722 and the cancellable callback, which it can use
 * to set the returned collection and skip the original body.
 */
package com.obbeza.enhanced.fabric.mixin.client.multiplayer;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import java.util.Collection;

import net.minecraft.class_634;
import net.minecraft.class_637;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_637.class)
public class ClientSuggestionProviderMixin {
    /**
     * Shadowed so the handler can read the target instance's own value of this field.
     */
    @Shadow @Final
    private class_634 field_3722;

    @Inject(
            method = "getOnlinePlayerNames",
            at = @At("HEAD"),
            cancellable = true
    )
    private void getOnlinePlayerNames(CallbackInfoReturnable<Collection<String>> ci) {
        MixinHandler.INSTANCE.ClientSuggestionProviderMixin$getOnlinePlayerNames(field_3722, ci);
    }
}
