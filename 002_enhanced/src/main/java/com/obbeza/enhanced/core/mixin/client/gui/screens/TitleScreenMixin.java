package com.obbeza.enhanced.core.mixin.client.gui.screens;

import com.obbeza.enhanced.core.OriginsEnhanced;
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

/**
 * Shows a one-time update toast when the title screen renders.
 */
@Mixin(class_442.class)
public abstract class TitleScreenMixin {

    /**
     * Static, so the check runs once per game session, not once per title screen instance.
     */
    private static boolean updateChecked = false;

    /**
     * Hooks the second texture bind in render; a change to that call order would move or break the
     * hook.
     */
    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/texture/TextureManager;bind(Lnet/minecraft/resources/ResourceLocation;)V", ordinal = 1))
    public void sendToast(class_4587 poseStack, int i, int j, float f, CallbackInfo ci) {
        if (!updateChecked) {
            // Set before the toast is built, so even a failed check is not retried on later
            // frames.
            updateChecked = true;

            // A null latest version means the lookup failed, and a different message is shown than
            // for a known newer version.
            if (!OriginsEnhanced.isUpdated()) {
                class_310.method_1551().method_1566().method_1999(
                        OriginToast.multiline(class_310.method_1551(),
                                new class_2585(OriginsEnhanced.getName()),
                                OriginsEnhanced.getLatestVersion() == null ?
                                        new class_2588("featureoriginsenhanced.update_notification.toast.failed") :
                                        new class_2588("feature.originsenhanced.update_notification.toast", OriginsEnhanced.getLatestVersion(), OriginsEnhanced.getUpdateUrl()) ));
            }
        }
    }

}
