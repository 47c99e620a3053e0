/*
 * Makes the atlas's basic sprite infos an empty list unless a client check passes. When the check
 * passes, the original return value stands.
 */
package com.obbeza.enhanced.core.mixin.client.renderer;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class TextureAtlasMixinHandler {

    private final AtlasTexture parent;

    public void getBasicSpriteInfos(CallbackInfoReturnable<Collection<TextureAtlasSprite.Info>> cir) {
        // Returning without setting a value keeps the game's result.
        if (Minecraft.func_71410_x().func_228025_l_()) return;
        cir.setReturnValue(Collections.emptyList());
    }

    public TextureAtlasMixinHandler(AtlasTexture parent) {
        this.parent = parent;
    }
}
