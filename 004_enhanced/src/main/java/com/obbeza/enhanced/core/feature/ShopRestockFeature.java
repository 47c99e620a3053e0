/*
 * Shows a restock toast once per in-game day, when the time of day enters a fixed window. Each
 * client tick end, while connected and with notifications enabled, the world time is reduced
 * modulo 24000. Entering [18000, 18200) queues a RestockToast and sets shown. Reaching 18200 or
 * later clears shown so the next day can fire. The toast draws a textured banner with the loader
 * name and a message, plays a sound once, and reports whether it should stay visible.
 */
package com.obbeza.enhanced.core.feature;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SimpleSound;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.gui.toasts.ToastGui;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class ShopRestockFeature {
    public static final ShopRestockFeature INSTANCE = new ShopRestockFeature();

    /**
     * Time-of-day window in ticks: start inclusive, end exclusive, 200 ticks wide.
     */
    private final long startTime = 18000;
    private final long endTime = 18200;
    private boolean shown = false;

    public void setup() {
        OriginsEnhanced.getLoader().registerClientTickEnd(client -> {
            if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isRestockNotificationsEnabled()) {
                return;
            }
            ClientWorld world = client.field_71441_e;
            // A null world skips the tick without touching shown.
            if (world == null) return;
            // Folds total world time into one day, e.g. 42100 % 24000 = 18100, which is inside the
            // window.
            final long clockTime = world.func_72820_D() % 24000L;
            if (clockTime >= startTime && clockTime < endTime && !shown) {
                shown = true;
                Minecraft.func_71410_x().func_193033_an().func_192988_a(new RestockToast());
            }
            // Clears the latch only at or after endTime, which re-arms the toast for the next
            // day's window.
            if (clockTime >= endTime && shown) {
                shown = false;
            }
        });
    }

    /**
     * Drawn by the toast GUI on each frame; its return value decides whether the toast stays on
     * screen.
     */
    public static class RestockToast implements IToast {
        private static final ResourceLocation TEXTURE = new ResourceLocation("originsenhanced", "textures/gui/restock_toast.png");

        /**
         * Set from the draw timestamp when justUpdated is true, then used as the base for the 5000
         * lifetime.
         */
        private long startTime;
        private boolean justUpdated;
        private boolean soundPlayed;

        private static final SoundEvent SOUND = new SoundEvent(new ResourceLocation("custom.soundeffect.ruby.gain"));

        @Override
        public Visibility func_230444_a_(MatrixStack matrices, ToastGui manager, long startTime) {
            // Copies the caller's timestamp into the field while the update flag is set, then
            // clears the flag.
            if (this.justUpdated) {
                this.startTime = startTime;
                this.justUpdated = false;
            }

            manager.func_192989_b().func_110434_K().func_110577_a(TEXTURE);
            // Resets the tint to white so the texture is drawn in its own colours.
            RenderSystem.color3f(1.0f, 1.0f, 1.0f);
            // Draws the toast's width × height from the top-left corner of the 256×32 texture.
            AbstractGui.func_238463_a_(matrices, 0, 0, 0.0f, 0.0f, this.func_230445_a_(), this.func_238540_d_(), 256, 32);

            // Loader name in white at (28, 7); the message follows at (28, 18) in 0xFFCEC0.
            manager.func_192989_b().field_71466_p.func_243248_b(matrices, new StringTextComponent(OriginsEnhanced.getLoader().getName()), 28.0f, 7.0f, 0xFFFFFF);
            manager.func_192989_b().field_71466_p.func_243248_b(matrices, new TranslationTextComponent("text.originsenhanced.shop_restock_feature.toast"), 28.0f, 18.0f, 0xFFCEC0);

            // Needs a positive timestamp, and the flag keeps this toast to one sound.
            if (!soundPlayed && startTime > 0L) {
                soundPlayed = true;
                manager.func_192989_b().func_147118_V().func_147682_a(SimpleSound.func_194007_a(SOUND, 1.0f, 1.0f));
            }

            // Compares the passed time with the stored start: a gap of 4999 gives SHOW and 5000
            // gives HIDE.
            return startTime - this.startTime < 5000L ? Visibility.SHOW : Visibility.HIDE;
        }
    }
}
