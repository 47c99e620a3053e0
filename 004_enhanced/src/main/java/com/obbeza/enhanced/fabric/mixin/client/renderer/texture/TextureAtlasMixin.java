/*
 * Lets a handler supply the result of getBasicSpriteInfos on class_1059 before the original runs.
 * If the handler sets a return value on the callback, that collection is returned and the original
 * body is skipped. Otherwise the original method runs as usual.
 */
package com.obbeza.enhanced.fabric.mixin.client.renderer.texture;

import com.obbeza.enhanced.core.mixin.client.renderer.TextureAtlasMixinHandler;

import java.util.Collection;
import java.util.Set;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1059.class)
public class TextureAtlasMixin {

    private final TextureAtlasMixinHandler handler;

    public TextureAtlasMixin() {
        // The handler keeps this atlas, cast to class_1059, for its own use.
        this.handler = new TextureAtlasMixinHandler((class_1059) (Object) this);
    }

    @Inject(method = "getBasicSpriteInfos", at = @At("HEAD"), cancellable = true)
    private void getBasicSpriteInfos(class_3300 manager, Set<class_2960> set, CallbackInfoReturnable<Collection<class_1058.class_4727>> ci) {
        // Injected at HEAD, so this runs on every call before the original body.
        handler.getBasicSpriteInfos(ci);
    }
}
