/*
 * On the first title-screen render, shows a multiline toast with the platform's name when the
 * platform reports the mod as not up to date. Later renders do nothing.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.util.OriginToast;

import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_442;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_442.class)
public abstract class TitleScreenMixin {

    /**
     * Static, so the check runs once per game session across every title-screen instance, not once
     * per opening of the screen.
     */
    private static boolean updateChecked = false;

    @Inject(at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;setShader(Ljava/util/function/Supplier;)V", shift = At.Shift.BEFORE, ordinal = 1), method = "render")
    public void sendToast(class_4587 matrices, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!updateChecked) {
            // The flag is set before the version query, so a failing or negative check is not
            // repeated on the next frame.
            updateChecked = true;
            if (!Platform.isUpdated()) {
                // With no known latest version the failure key is used; otherwise the notification
                // key gets the latest version and the update URL as arguments.
                class_310.method_1551().method_1566().method_1999(OriginToast.multiline(class_310.method_1551(), new class_2585(Platform.getName()), Platform.getLatestVersion() == null ? new class_2588("feature.originsenhanced.update_notification.toast.failed") : new class_2588("feature.originsenhanced.update_notification.toast", Platform.getLatestVersion(), Platform.getUpdateUrl())));
            }
        }
    }
}
