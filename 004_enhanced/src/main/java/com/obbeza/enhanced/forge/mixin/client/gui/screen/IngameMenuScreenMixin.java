/*
 * Hands the shared PauseScreenMixinHandler a click action and a tooltip renderer for a button once
 * the pause screen has built its own widgets. Clicking looks up the client config file tracked for
 * "originsenhanced" and passes its URI to a Util call. invokeAddButton gives the handler a public
 * way to reach the screen's protected widget-adding method.
 */
package com.obbeza.enhanced.forge.mixin.client.gui.screen;

import com.obbeza.enhanced.core.mixin.client.gui.screens.IScreenMixin;
import com.obbeza.enhanced.core.mixin.client.gui.screens.PauseScreenMixinHandler;

import java.io.File;

import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IngameMenuScreen.class)
public class IngameMenuScreenMixin extends Screen implements IScreenMixin {

    /**
     * The handler is built once per screen instance. The cast through Object is needed because the
     * compiler treats the mixin and IngameMenuScreen as unrelated types, although at runtime this
     * object is the IngameMenuScreen. The same object also goes in a second time as this mixin,
     * which implements IScreenMixin.
     */
    private final PauseScreenMixinHandler handler = new PauseScreenMixinHandler((IngameMenuScreen)(Object) this, this);

    /**
     * Needed only so the class compiles against Screen's title constructor.
     */
    protected IngameMenuScreenMixin(ITextComponent title) {
        super(title);
    }

    /**
     * RETURN runs the handler after vanilla init has finished, so the menu's own widgets are
     * already in place.
     */
    @Inject(method = "init", at = @At("RETURN"))
    private void init(CallbackInfo ci) {
        // The tooltip wraps to max(field_230708_k_ / 2 - 43, 170). With 400 that gives 170,
        // because 157 is below the floor; with 500 it gives 207.
        handler.init(button -> {
            String configPath = ConfigTracker.INSTANCE.getConfigFileName("originsenhanced", ModConfig.Type.CLIENT);
            // If no CLIENT config is tracked under that id, the click does nothing instead of
            // building a File from null.
            if (configPath == null)
                return;
            File config = new File(configPath);
            Util.func_110647_a().func_195642_a(config.toURI());
        }, (button, stack, mouseX, mouseY) ->
                func_238654_b_(stack,
                        getMinecraft().field_71466_p.func_238425_b_(
                                new TranslationTextComponent("text.originsenhanced.button.config_forge"),
                                Math.max(field_230708_k_ / 2 - 43, 170)
                        ),
                        mouseX,
                        mouseY
                ), ci);
    }

    @Override
    public <T extends Widget> T invokeAddButton(T widget) {
        // Returns whatever the inherited func_230480_a_ returns, so the handler can call it
        // through IScreenMixin.
        return func_230480_a_(widget);
    }
}
