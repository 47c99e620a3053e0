/*
 * Accessors for four ModelRenderer parts, which ArmorStandModelMixinHandler toggles and
 * interpolates.
 */
package com.obbeza.enhanced.core.mixin.client.model;

import net.minecraft.client.renderer.model.ModelRenderer;

// Expose all mixin-relevant models.
public interface IArmorStandModelMixin {
    ModelRenderer getBasePlate();

    ModelRenderer getBodyStick1();

    ModelRenderer getBodyStick2();

    ModelRenderer getShoulderStick();
}
