/*
 * While connected with the disable-toasts option set, advancement, recipe and tutorial toasts are
 * dropped by cancelling the hooked add call. Every other toast class still shows, including the
 * SystemToast the title screen handler posts for updates.
 */
package com.obbeza.enhanced.core.mixin.client.gui.components.toasts;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import lombok.RequiredArgsConstructor;

import net.minecraft.client.gui.toasts.AdvancementToast;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.gui.toasts.RecipeToast;
import net.minecraft.client.gui.toasts.ToastGui;
import net.minecraft.client.gui.toasts.TutorialToast;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@RequiredArgsConstructor
public class ToastComponentMixinHandler {
    private final ToastGui parent;

    public void addToast(IToast toast, CallbackInfo ci) {
        if(!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isDisableToastsEnabled()) {
            return;
        }
        if(toast instanceof AdvancementToast || toast instanceof RecipeToast || toast instanceof TutorialToast) {
            ci.cancel(); // Cancel Advancement, Recipe and Tutorial toasts.
        }
    }
}
