/*
 * Shows a toast once each time a clock value enters a fixed window. setup registers a tick-end
 * callback that skips work when the feature is off, when OriginUtil.isConnected() is false, or
 * when there is no level. The shown flag is set on entering the window and cleared once the clock
 * reaches endTime, so each pass through the window gives one toast. RestockToast draws the texture
 * and two lines of text, plays a sound once, and reports HIDE after 5000 time units.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.bridge.EventBridge;
import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class RestockNotificationFeature {
    public static final RestockNotificationFeature INSTANCE = new RestockNotificationFeature();
    /**
     * The window is [1000, 1200), measured on the clock after it is reduced modulo 24000.
     */
    private final long startTime = 1000;
    private final long endTime = 1200;
    private boolean shown = false;

    public void setup() {
        EventBridge.registerClientTickEnd(client -> {
            if (!Platform.getConfig().isFeatureEnabled(OriginFeature.RESTOCK_NOTIFICATIONS) || !OriginUtil.isConnected()) {
                return;
            }

            ClientLevel world = client.f_91073_;
            if (world == null) {
                return;
            }

            // Example: a raw value of 25100 gives 1100, which lies inside the window.
            long clockTime = world.m_46468_() % 24000L;

            // Without the flag, every tick in the window would add a toast.
            if (clockTime >= startTime && clockTime < endTime && !shown) {
                shown = true;
                Minecraft.m_91087_().m_91300_().m_94922_(new RestockToast());
            }

            // The flag is cleared only at endTime or later. If the clock moves from inside the
            // window back below 1000, shown stays true and no toast appears until the clock passes
            // 1200.
            if (clockTime >= endTime && shown) {
                shown = false;
            }
        });
    }

    public static class RestockToast implements Toast {
        private static final ResourceLocation TEXTURE = new ResourceLocation("originsenhanced", "textures/gui/toasts.png");
        private static final SoundEvent SOUND = SoundEvent.m_262824_(new ResourceLocation("custom.soundeffect.ruby.gain"));
        /**
         * Holds the time captured when justUpdated is set; the render parameter of the same name
         * shadows it.
         */
        private long startTime;
        private boolean justUpdated;
        private boolean soundPlayed;

        @Override
        public Visibility m_7172_(GuiGraphics gfx, ToastComponent manager, long startTime) {
            if (justUpdated) {
                this.startTime = startTime;
                justUpdated = false;
            }

            // Draws a region of TEXTURE starting at its top-left corner, sized to the toast.
            gfx.m_280218_(TEXTURE, 0, 0, 0, 0, m_7828_(), m_94899_());

            // Both text lines start at x 28: the white mod name at y 7 and the tinted translated
            // message at y 18.
            gfx.m_280430_(manager.m_94929_().f_91062_, Component.m_237113_(Platform.getName()), 28, 7, 0xffffff);
            gfx.m_280430_(manager.m_94929_().f_91062_, Component.m_237115_("feature.originsenhanced.restock_notification.toast"), 28, 18, 0xffcec0);

            // The sound plays once, on the first render whose passed time is positive.
            if (!soundPlayed && startTime > 0) {
                soundPlayed = true;
                manager.m_94929_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SOUND, 1.0f, 1.0f));
            }

            // The toast stays visible while the passed time minus the stored start is under 5000.
            return startTime - this.startTime < 5000 ? Visibility.SHOW : Visibility.HIDE;
        }
    }
}
