package com.obbeza.enhanced.fabric.mixin.client.gui.components.toasts;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_368;
import net.minecraft.class_374;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancellable at the head, so the handler can drop a toast before it is queued.
 */
@Mixin(class_374.class)
public class ToastComponentMixin {
    @Inject(method = "addToast", at = @At("HEAD"), cancellable = true)
    private void addToast(class_368 toast, CallbackInfo ci) {
        // If the handler cancels ci the toast is never queued; otherwise addToast runs as normal.
        MixinHandler.INSTANCE.ToastComponentMixin$addToast(toast, ci);
    }
}
