package com.obbeza.enhanced.core.mixin.client.gui.screens;

import com.obbeza.enhanced.core.feature.screen.FeatureScreen;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_344;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a button to the pause screen that opens the feature screen, shown only while connected.
 */
@Mixin(class_433.class)
public abstract class PauseScreenMixin extends class_437 {

    public PauseScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Runs at the end of init, so the button is added on every rebuild of the screen, including
     * resizes.
     */
    @Inject(method = "init", at = @At("RETURN"))
    public void init(CallbackInfo ci) {
        // When not connected, the pause screen stays unchanged.
        if (OriginUtil.isConnected()) {
            // Image button that opens the feature screen
            this.method_25411(
                    new class_344(
                            this.field_22789 / 2 - 126, this.field_22790 / 4 + 96 - 16, 20, 20, 0, 0, 20,
                            new class_2960("originsenhanced", "textures/gui/widgets.png"),
                            20,
                            40,
                            button -> this.field_22787.method_1507( new FeatureScreen(this) ),
                            class_2585.field_24366));
        }
    }

}
