/*
 * Adds per-entity state to every entity: optional width and height overrides, a stored item stack
 * and a name-tag object, exposed through the EntityExtensions getters and setters. While the
 * client is connected, the result of the dimension lookup is rebuilt so that each non-negative
 * override replaces its vanilla value.
 */
package com.obbeza.enhanced.core.mixin.world.entity;

import com.obbeza.enhanced.core.networking.ModPacketHandler;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.core.util.mixin.EntityExtensions;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin implements EntityExtensions {

    // A negative value means the vanilla dimension is used
    @Unique
    private float modWidth = -1.0F, modHeight = -1.0F;
    /**
     * Starts null; only setBackItem assigns it.
     */
    @Unique
    private class_1799 backItem;

    /**
     * Created only if the client is connected when the entity is constructed; otherwise it stays
     * null, so callers of getEnhancedTag must handle null.
     */
    @Unique
    @Final
    private ModPacketHandler.NameTag enhancedTag;

    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(class_1299<?> entityType, class_1937 level, CallbackInfo ci) {
        if (OriginUtil.isConnected()) {
            enhancedTag = new ModPacketHandler.NameTag();
        }
    }

    @Inject(at = @At("RETURN"), method = "getDimensions", cancellable = true)
    public void getDimensions(class_4050 pose, CallbackInfoReturnable<class_4048> cir) {
        // Skips only when both overrides are negative; a single override still applies while the
        // other side keeps the vanilla value.
        if (!OriginUtil.isConnected() || modWidth < 0f && modHeight < 0f) {
            return;
        }
        class_4048 dim = cir.getReturnValue();
        // Example: vanilla 0.6 by 1.8 with modWidth -1 and modHeight 0.9 gives 0.6 by 0.9.
        cir.setReturnValue(class_4048.method_18385(this.modWidth < 0 ? dim.field_18067 : this.modWidth, this.modHeight < 0 ? dim.field_18068 : this.modHeight));
    }

    @Override
    public float getModWidth() {
        return modWidth;
    }

    @Override
    public void setModWidth(float width) {
        // No clamping; any negative width restores the vanilla value.
        this.modWidth = width;
    }

    @Override
    public float getModHeight() {
        return modHeight;
    }

    @Override
    public void setModHeight(float height) {
        // Any negative height restores the vanilla value.
        this.modHeight = height;
    }

    @Override
    public ModPacketHandler.NameTag getEnhancedTag() {
        return enhancedTag;
    }

    @Override
    public class_1799 getBackItem() {
        return backItem;
    }

    @Override
    public void setBackItem(class_1799 stack) {
        // Stored as given; null is accepted.
        this.backItem = stack;
    }
}
