package com.obbeza.enhanced.core.mixin.client.renderer;

import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.class_1304;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_757.class)
public abstract class GameRendererMixin {

    @Shadow
    @Final
    private class_310 field_4015;

    /**
     * Adjusts the FOV value before the camera entity is read, so later modifiers apply to the
     * rescaled value.
     */
    @ModifyVariable(method = "getFov", ordinal = 0, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;getEntity()Lnet/minecraft/world/entity/Entity;", ordinal = 0, shift = At.Shift.BEFORE))
    public double getFov(double original) {
        // Rescale the FOV to a base of 70 while this item is worn on the head
        if (class_310.method_1551().field_1724 != null && OriginUtil.isConnected() && class_310.method_1551().field_1724.method_6118(class_1304.field_6169).method_7909() == class_1802.field_17519) {
            // Divides out the configured FOV and applies 70; e.g. 90 with setting 90 gives 70.
            return original / this.field_4015.field_1690.field_1826 * 70.0;
        }

        return original;
    }
}
