/*
 * Posts a RestockToast once per in-game day when the world clock enters the restock window. setup
 * registers a tick-end listener that reduces the world time to a position within a 24000-tick day.
 * It shows the toast on the first tick in [18000, 18200) and rearms once the clock reaches 18200.
 * The toast draws its texture, the mod name and a translated line, and plays a sound once.
 */
package com.obbeza.enhanced.core.feature;

import com.mojang.blaze3d.systems.RenderSystem;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.class_1109;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_368;
import net.minecraft.class_374;
import net.minecraft.class_4587;
import net.minecraft.class_638;

public class ShopRestockFeature {

    public static final ShopRestockFeature INSTANCE = new ShopRestockFeature();
    private final long startTime;
    private final long endTime;
    private boolean shown;

    public ShopRestockFeature() {
        this.startTime = 18000;
        this.endTime = 18200;
        this.shown = false;
    }

    public void setup() {
        OriginsEnhanced.getLoader().registerClientTickEnd(client -> {
            if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isRestockNotificationsEnabled()) return;

            class_638 world = client.field_1687;
            if (world == null) return;
            // Reduces the absolute time to a position in the day. For example, 42100 % 24000 =
            // 18100, which falls inside the window.
            long clockTime = world.method_8532() % 24000;

            if ((clockTime >= startTime) && (clockTime < endTime) && !shown) {
                shown = true;
                class_310.method_1551().method_1566().method_1999(new RestockToast());
            }

            // Because shown is cleared only from endTime on, the toast fires once per window even
            // though many ticks fall inside it.
            if ((clockTime >= endTime) && shown) {
                shown = false;
            }
        });
    }

    public static class RestockToast implements class_368 {

        private static final class_2960 TEXTURE = new class_2960("originsenhanced", "textures/gui/restock_toast.png");
        private final static class_3414 SOUND = new class_3414(new class_2960("custom.soundeffect.ruby.gain"));

        private long startTime;
        private boolean justUpdated;
        private boolean soundPlayed;

        @Override
        public class_368.class_369 method_1986(class_4587 matrices, class_374 manager, long startTime) {
            if (justUpdated) {
                this.startTime = startTime;
                this.justUpdated = false;
            }

            manager.method_1995().method_1531().method_22813(TEXTURE);
            RenderSystem.color3f(1.0F, 1.0F, 1.0F);
            class_332.method_25290(matrices, 0, 0, 0.0F, 0.0F, this.method_29049(), this.method_29050(), 256, 32);

            manager.method_1995().field_1772.method_30883(matrices, new class_2585(OriginsEnhanced.getLoader().getName()), 28.0F, 7.0F, 16777215);
            manager.method_1995().field_1772.method_30883(matrices, new class_2588("text.originsenhanced.shop_restock_feature.toast"), 28.0F, 18.0F, 16764608);

            // The sound plays at most once per toast instance, and never on a call whose startTime
            // is zero.
            if (!soundPlayed && startTime > 0L) {
                soundPlayed = true;
                manager.method_1995().method_1483().method_4873(class_1109.method_4757(SOUND, 1.0f, 1.0f));
            }

            // Returns field_2210 while startTime minus this.startTime is under 5000 and field_2209
            // after that. For example, a difference of 3000 gives field_2210 and 6000 gives
            // field_2209.
            return startTime - this.startTime < 5000L ? class_368.class_369.field_2210 : class_368.class_369.field_2209;
        }

    }

}
