/*
 * Lets TextureAtlasMixinHandler replace the result of AtlasTexture.getBasicSpriteInfos for this
 * atlas before the vanilla body runs.
 */
package com.obbeza.enhanced.forge.mixin.client.renderer.texture;

import com.obbeza.enhanced.core.mixin.client.renderer.TextureAtlasMixinHandler;

import java.util.Collection;
import java.util.Set;

import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AtlasTexture.class)
public class AtlasTextureMixin {


    private final TextureAtlasMixinHandler handler = new TextureAtlasMixinHandler((AtlasTexture)(Object) this);

    /**
     * Only ci reaches the handler; the resource manager and the location set are not passed. Any
     * collection the handler sets on ci is chosen without them, and setting one skips the vanilla
     * method.
     */
    @Inject(method = "getBasicSpriteInfos", at = @At("HEAD"), cancellable = true)
    private void getBasicSpriteInfos(IResourceManager manager, Set<ResourceLocation> set, CallbackInfoReturnable<Collection<TextureAtlasSprite.Info>> ci) {
        handler.getBasicSpriteInfos(ci);
    }

}
