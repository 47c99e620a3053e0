/*
 * Mixin accessor interface that reads the identifier and data fields of class_2899, with the field
 * names given explicitly in each annotation.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import net.minecraft.class_2540;
import net.minecraft.class_2899;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2899.class)
public interface ClientboundCustomQueryPacketAccessor {
    @Accessor("identifier")
    class_2960 getIdentifier();

    @Accessor("data")
    class_2540 getData();
}
