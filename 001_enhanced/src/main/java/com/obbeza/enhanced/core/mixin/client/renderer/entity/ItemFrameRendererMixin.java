/*
 * Overrides method_62358 for class_915 entities. When EXPAND_MODEL_BOUNDING_BOX is enabled and
 * OriginUtil.isConnected() is true, the box from super is passed through method_1014(4.5d), as the
 * armor stand renderer does. Otherwise the box from super is returned unchanged.
 */
package com.obbeza.enhanced.core.mixin.client.renderer.entity;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10040;
import net.minecraft.class_1533;
import net.minecraft.class_238;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.class_915;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(class_915.class)
public abstract class ItemFrameRendererMixin<T extends class_1533> extends class_897<T, class_10040> {

    protected ItemFrameRendererMixin(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * This is an override, not an injection, which works because the mixin extends class_897 and
     * can call super.
     */
    @Override
    protected class_238 method_62358(T itemFrameEntity) {
        if (Platform.getConfig().isFeatureEnabled(OriginFeature.EXPAND_MODEL_BOUNDING_BOX) && OriginUtil.isConnected()) {
            return super.method_62358(itemFrameEntity).method_1014(4.5d);
        }

        return super.method_62358(itemFrameEntity);
    }
}
