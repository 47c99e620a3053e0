package com.obbeza.enhanced.fabric.mixin.client.gui.screens;

import com.obbeza.enhanced.core.mixin.MixinHandler;
import com.obbeza.enhanced.fabric.config.OriginFabricConfig;

import me.sargunvohra.mcmods.autoconfig1u.AutoConfig;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a button to the pause screen that opens the settings screen, shown only while connected.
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
        // Image button that opens the settings screen, as ModMenu's entry does
        MixinHandler.INSTANCE.PauseScreenMixin$init(this.field_22789, this.field_22790,
                button -> this.field_22787.method_1507(AutoConfig.getConfigScreen(OriginFabricConfig.class, this).get()),
                (button, matrices, mouseX, mouseY) -> this.method_25424(matrices, new class_2588("text.autoconfig.originsenhanced.title"), mouseX, mouseY),
                this::method_25411, ci);
    }

}
