/*
 * Mixin accessor interface that exposes a setter for the aborted flag and a getter for the
 * class_2535 connection held by class_412.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens;

import net.minecraft.class_2535;
import net.minecraft.class_412;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_412.class)
public interface ConnectScreenAccessor {
    @Accessor
    void setAborted(boolean aborted);

    @Accessor
    class_2535 getConnection();
}
