/*
 * Holds per-entity logic that an armor stand mixin delegates to. On each tick, when the
 * interpolation flag is on, it writes three components from each of six parent accessors into the
 * matching Vector3f the mixin exposes. For culling, it returns either an enlarged box or the
 * parent's own box. Both methods read the config on every call, so toggling a flag takes effect at
 * the next call.
 */
package com.obbeza.enhanced.core.mixin.world.entity.decoration;

import com.obbeza.enhanced.core.OriginsEnhanced;

import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.util.math.AxisAlignedBB;

public class ArmorStandMixinHandler {

    private final ArmorStandEntity parent;
    /**
     * Values are written into the vectors these getters return, so each getter must hand back the
     * same stored instance every time for a tick's values to persist.
     */
    private final IArmorStandMixin mixin;

    public ArmorStandMixinHandler(ArmorStandEntity parent, IArmorStandMixin mixin) {
        this.parent = parent;
        this.mixin = mixin;
    }

    // Remembers the current poses so they can be interpolated
    public void tick() {
        boolean interpolationEnabled = OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled();
        // When disabled, nothing is written, so the stored vectors keep whatever they held from
        // the last enabled tick.
        if (!interpolationEnabled) return;

        this.mixin.getLastHeadPose().func_195905_a(
                this.parent.func_175418_s().func_179415_b(),
                this.parent.func_175418_s().func_179416_c(),
                this.parent.func_175418_s().func_179413_d()
        );

        this.mixin.getLastBodyPose().func_195905_a(
                this.parent.func_175408_t().func_179415_b(),
                this.parent.func_175408_t().func_179416_c(),
                this.parent.func_175408_t().func_179413_d()
        );

        this.mixin.getLastLeftArmPose().func_195905_a(
                this.parent.func_175404_u().func_179415_b(),
                this.parent.func_175404_u().func_179416_c(),
                this.parent.func_175404_u().func_179413_d()
        );

        this.mixin.getLastRightArmPose().func_195905_a(
                this.parent.func_175411_v().func_179415_b(),
                this.parent.func_175411_v().func_179416_c(),
                this.parent.func_175411_v().func_179413_d()
        );

        this.mixin.getLastLeftLegPose().func_195905_a(
                this.parent.func_175403_w().func_179415_b(),
                this.parent.func_175403_w().func_179416_c(),
                this.parent.func_175403_w().func_179413_d()
        );

        this.mixin.getLastRightLegPose().func_195905_a(
                this.parent.func_175407_x().func_179415_b(),
                this.parent.func_175407_x().func_179416_c(),
                this.parent.func_175407_x().func_179413_d()
        );
    }

    // Expands the culling box only when enabled in the config
    public AxisAlignedBB getBoundingBoxForCulling(AxisAlignedBB boundingBox, AxisAlignedBB superBoundingBox) {
        boolean expandModelBoundingBoxEnabled = OriginsEnhanced.getLoader().getConfig().isExpandModelBoundingBoxEnabled();
        if (expandModelBoundingBoxEnabled) {
            // Grows the incoming boundingBox by 4.5; the other branch ignores both arguments and
            // uses the parent's func_174813_aQ result instead.
            return boundingBox.func_186662_g(4.5D);
        } else {
            return this.parent.func_174813_aQ();
        }
    }

}
