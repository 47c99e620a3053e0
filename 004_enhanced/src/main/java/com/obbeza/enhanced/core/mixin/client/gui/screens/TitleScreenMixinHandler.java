/*
 * Posts an update toast at most once per game session. The static flag is set before the update
 * check, so later calls do nothing even if the first found the loader up to date.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.obbeza.enhanced.core.OriginsEnhanced;

import lombok.RequiredArgsConstructor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.toasts.SystemToast;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@RequiredArgsConstructor
public class TitleScreenMixinHandler {
    /**
     * Static so that it outlives each new MainMenuScreen and its handler instance.
     */
    private static boolean CHECKED_FOR_UPDATES = false;
    private final MainMenuScreen parent;

    public void sendToast(MatrixStack poseStack, int mouseX, int mouseY, float tickDelta, String updateUrl, CallbackInfo ci) {
        if(!CHECKED_FOR_UPDATES) {
            CHECKED_FOR_UPDATES = true;
            // When the latest version is null the toast shows the failure text. Otherwise it shows
            // the version and the given updateUrl, titled with the loader's name.
            if(!OriginsEnhanced.getLoader().isUpdated()) {
                Minecraft.func_71410_x().func_193033_an().func_192988_a(SystemToast.func_238534_a_(Minecraft.func_71410_x(), SystemToast.Type.TUTORIAL_HINT, new StringTextComponent(OriginsEnhanced.getLoader().getName()),
                        OriginsEnhanced.getLoader().getLatestVersion() == null ?
                                new TranslationTextComponent("text.originsenhanced.update_feature.toast.failed") :
                                new TranslationTextComponent("text.originsenhanced.update_feature.toast", OriginsEnhanced.getLoader().getLatestVersion(), updateUrl)));
            }
        }
    }
}
