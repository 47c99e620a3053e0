/*
 * Overrides the hooked glyph lookup of the unicode texture provider with DefaultGlyph.INSTANCE
 * whenever Minecraft's func_228025_l_() is false. When it is true, the provider's own lookup runs.
 */
package com.obbeza.enhanced.core.mixin.client.gui.font.providers;

import lombok.RequiredArgsConstructor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.fonts.DefaultGlyph;
import net.minecraft.client.gui.fonts.IGlyphInfo;
import net.minecraft.client.gui.fonts.providers.UnicodeTextureGlyphProvider;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@RequiredArgsConstructor
public class LegacyUnicodeBitmapsProviderMixinHandler {
    private final UnicodeTextureGlyphProvider parent;

    public void getGlyph(CallbackInfoReturnable<IGlyphInfo> ci) {
        if(Minecraft.func_71410_x().func_228025_l_()) {
            return;
        }
        // setReturnValue also cancels the callback, so the provider's lookup is skipped.
        ci.setReturnValue(DefaultGlyph.INSTANCE);
    }
}
