/*
 * Forwards three client actions to MixinHandler at the start of each method: clearing the level,
 * starting item use and starting an attack. The shadowed hit result and level fields are read here
 * and handed over. The two cancellable hooks pass their CallbackInfo so the handler can stop the
 * original method.
 */
package com.obbeza.enhanced.fabric.mixin.client;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import javax.annotation.Nullable;

import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftMixin {
    @Shadow @Nullable
    public class_239 field_1765;
    @Shadow @Nullable
    public class_638 field_1687;

    @Inject(method = "clearLevel(Lnet/minecraft/client/gui/screens/Screen;)V", at = @At("HEAD"))
    public void clearLevel(class_437 screen, CallbackInfo ci) {
        MixinHandler.INSTANCE.MinecraftMixin$clearLevel();
    }

    /**
     * Only block targets go to the handler, which reads the hit as a block hit.
     */
    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    public void startUseItem(CallbackInfo ci) {
        if (field_1765 != null && field_1765.method_17783() == class_239.class_240.field_1332) {
            MixinHandler.INSTANCE.MinecraftMixin$startUseItem(field_1765, ci);
        }
    }

    @Inject(method = "startAttack", at = @At("HEAD"), cancellable = true)
    public void startAttack(CallbackInfo ci) {
        // There is no target type check here: the handler gets both fields as they are, and either
        // one may be null.
        MixinHandler.INSTANCE.MinecraftMixin$startAttack(field_1765, field_1687, ci);
    }
}
