/*
 * Sends every ToastGui.addToast call to ToastComponentMixinHandler before the original body runs.
 * Because the injection is cancellable, the handler can cancel ci, and the toast is then never
 * handed to the vanilla code.
 */
package com.obbeza.enhanced.forge.mixin.client.gui.toasts;

import com.obbeza.enhanced.core.mixin.client.gui.components.toasts.ToastComponentMixinHandler;

import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.gui.toasts.ToastGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ToastGui.class)
public class ToastGuiMixin {

    private final ToastComponentMixinHandler handler = new ToastComponentMixinHandler((ToastGui)(Object) this);


    @Inject(method = "addToast", at = @At("HEAD"), cancellable = true)
    private void addToast(IToast toast, CallbackInfo ci) {
        handler.addToast(toast, ci);
    }

}
