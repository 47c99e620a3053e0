/*
 * Hooks title screen rendering so MixinHandler can show an update toast that carries the mod's
 * homepage link. It implements TitleScreenAccessor so the handler can read and set a flag
 * recording whether the update check has run.
 */
package com.obbeza.enhanced.fabric.mixin.client.gui.screens;

import com.obbeza.enhanced.core.mixin.MixinHandler;
import com.obbeza.enhanced.core.mixin.TitleScreenAccessor;
import com.obbeza.enhanced.fabric.OriginsEnhancedFabric;

import net.minecraft.class_442;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_442.class)
public abstract class TitleScreenMixin implements TitleScreenAccessor {

    /**
     * Static, so the flag is shared by every title screen instance and stays set after the screen
     * is rebuilt, for as long as the class stays loaded.
     */
    private static boolean updateChecked = false;

    /**
     * Fires before the second TextureManager.bind call in render; null is passed when the mod
     * metadata has no homepage contact.
     */
    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/texture/TextureManager;bind(Lnet/minecraft/resources/ResourceLocation;)V", ordinal = 1))
    public void sendToast(class_4587 poseStack, int mouseX, int mouseY, float tickDelta, CallbackInfo ci) {
        // The update link is the mod's homepage from its metadata.
        MixinHandler.INSTANCE.TitleScreenMixin$sendToast(poseStack, mouseX, mouseY, tickDelta, this,
                OriginsEnhancedFabric.METADATA.getContact().get("homepage").orElse(null), ci);
    }

    @Override
    public boolean getUpdateChecked() {
        return updateChecked;
    }

    @Override
    public void setUpdateChecked(boolean value) {
        updateChecked = value;
    }

}
