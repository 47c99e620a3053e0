/*
 * Forces the field of view to 70 while connected and the local player wears one specific item in
 * the head slot. Otherwise the renderer's own value is kept.
 */
package com.obbeza.enhanced.core.mixin.client.renderer;

import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Items;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class GameRendererMixinHandler {

    private final GameRenderer parent;

    public void getFov(ActiveRenderInfo camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        // The player is null-checked first so the head-slot read never runs without a player.
        if (Minecraft.func_71410_x().field_71439_g != null && OriginUtil.isConnected() && Minecraft.func_71410_x().field_71439_g.func_184582_a(EquipmentSlotType.HEAD).func_77973_b() == Items.field_221689_cG) {
            cir.setReturnValue(70D);
        }
    }

    public GameRendererMixinHandler(GameRenderer parent) {
        this.parent = parent;
    }
}
