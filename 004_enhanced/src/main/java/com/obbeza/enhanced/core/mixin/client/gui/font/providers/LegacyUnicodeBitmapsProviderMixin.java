/*
 * An empty mixin that targets LegacyUnicodeBitmapsProvider and injects nothing into it.
 */
package com.obbeza.enhanced.core.mixin.client.gui.font.providers;

import net.minecraft.client.gui.font.providers.LegacyUnicodeBitmapsProvider;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LegacyUnicodeBitmapsProvider.class)
public abstract class LegacyUnicodeBitmapsProviderMixin {}
