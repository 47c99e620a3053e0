/*
 * Client-only accessor mixin that exposes the private field_2382 of class_408, a class_342,
 * through getInput() so code outside that class can reach it.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_342;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_408.class)
@Environment(EnvType.CLIENT)
public interface ChatScreenAccessor {
    @Accessor("field_2382")
    class_342 getInput();
}
