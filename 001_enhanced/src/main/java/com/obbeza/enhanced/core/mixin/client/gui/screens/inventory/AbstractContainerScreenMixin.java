/*
 * Draws one extra item slot on class_490 container screens, filled with the local player's back
 * swag stack from CosmeticEnhancementsFeature, and shows that stack's tooltip on hover. Two HEAD
 * injections share the same gates, checked in order: the BACK_SWAG_SLOT config flag, the screen
 * type, the OriginUtil connection and a non-empty stack. Both use the same fixed 16 by 16
 * rectangle at 77,44, so the hover test for drawing matches the hover test for the tooltip.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens.inventory;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.CosmeticEnhancementsFeature;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin<T extends class_1703> extends class_437 {
    @Shadow protected int field_2792;
    @Shadow protected T field_2797;
    @Shadow @Nullable protected class_1735 field_2787;

    @Unique private static final class_2960 SLOT_HIGHLIGHT_BACK_SPRITE = class_2960.method_60656("container/slot_highlight_back");
    @Unique private static final class_2960 SLOT_HIGHLIGHT_FRONT_SPRITE = class_2960.method_60656("container/slot_highlight_front");

    protected AbstractContainerScreenMixin(class_2561 component) {
        super(component);
    }

    @Shadow
    protected abstract boolean method_2378(int left, int top, int width, int height, double mouseX, double mouseY);

    @Inject(method = "method_64508", at = @At("HEAD"))
    private void renderBackSwagSlot(class_332 gfx, int mouseX, int mouseY, CallbackInfo ci) {
        if (!Platform.getConfig().isFeatureEnabled(OriginFeature.BACK_SWAG_SLOT))
            return;

        // The cast to Object lets the instanceof compile against the mixin class; at runtime this
        // is the target screen.
        if ((Object) this instanceof class_490) {
            if (!OriginUtil.isConnected())
                return;

            class_1799 stack = CosmeticEnhancementsFeature.INSTANCE.getBackSwag(class_310.method_1551().field_1724);
            if (stack.method_7960())
                return;

            // The hover test passes these values to method_2378, and the tooltip method repeats
            // the same pair, so both places must change together.
            int x = 77;
            int y = 44;

            // Hover is tested twice so the back sprite is drawn under the item and the front
            // sprite over it.
            if (this.method_2378(x, y, 16, 16, mouseX, mouseY)) {
                // For x 77 and y 44 the 24 by 24 sprite covers 73..97 by 40..64, centred on the 16
                // by 16 slot.
                gfx.method_52706(class_10799.field_56883, SLOT_HIGHLIGHT_BACK_SPRITE, x - 4, y - 4, 24, 24);
            }

            // The last int combines the position with field_2792; for a field_2792 of 176 it is 77
            // + 44 * 176 = 7821.
            gfx.method_51423(field_22787.field_1724, stack, x, y, x + y * this.field_2792);
            gfx.method_51432(this.field_22793, stack, x, y, null);

            if (this.method_2378(x, y, 16, 16, mouseX, mouseY)) {
                gfx.method_52706(class_10799.field_56883, SLOT_HIGHLIGHT_FRONT_SPRITE, x - 4, y - 4, 24, 24);
            }
        }
    }

    @Inject(method = "method_2380", at = @At("HEAD"))
    private void renderBackSwagTooltip(class_332 gfx, int mouseX, int mouseY, CallbackInfo ci) {
        if (!Platform.getConfig().isFeatureEnabled(OriginFeature.BACK_SWAG_SLOT))
            return;

        if ((Object) this instanceof class_490) {
            if (!OriginUtil.isConnected())
                return;

            // The extra tooltip is shown only while field_2787 holds no slot and the menu's
            // method_34255 stack is empty.
            if (this.field_2787 == null && this.field_2797.method_34255().method_7960()) {
                class_1799 stack = CosmeticEnhancementsFeature.INSTANCE.getBackSwag(class_310.method_1551().field_1724);
                if (stack.method_7960())
                    return;

                int x = 77;
                int y = 44;

                if (method_2378(x, y, 16, 16, mouseX, mouseY)) {
                    gfx.method_64038(this.field_22793, method_25408(this.field_22787, stack), stack.method_32347(), mouseX, mouseY);
                }

            }
        }
    }
}
