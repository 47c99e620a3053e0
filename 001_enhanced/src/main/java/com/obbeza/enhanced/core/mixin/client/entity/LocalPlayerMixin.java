/*
 * Client-only mixin on class_746 that swaps one call to method_3134 inside method_66282 for
 * overrideGesture, so the check in that method can pass in more cases while OriginUtil reports a
 * connection.
 */
package com.obbeza.enhanced.core.mixin.client.entity;

import com.obbeza.enhanced.core.util.OriginUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class LocalPlayerMixin {

    @Shadow
    protected abstract boolean method_3134();

    /**
     * While connected, a player riding an entity also passes the redirected check.
     */
    @Redirect(
            method = "method_66282",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_746;method_3134()Z"
            )
    )
    private boolean overrideGesture(class_746 instance) {
        // The original check runs first on every call, so its result is returned unchanged when
        // there is no connection.
        boolean current = this.method_3134();

        if (!OriginUtil.isConnected())
            return current;

        return current || instance.method_5765();
    }
}
