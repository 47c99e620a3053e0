/*
 * Client-only accessor mixin that reads the private int field_1661 of class_304 through
 * getClickCount(), without reflection.
 */
package com.obbeza.enhanced.core.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
@Environment(EnvType.CLIENT)
public interface KeyMappingAccessor {
    @Accessor("field_1661")
    int getClickCount();
}
