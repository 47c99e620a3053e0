/*
 * Alerts the player once, with a red title, a subtitle and a sound, when the inventory is found
 * full while OriginUtil.isConnected() holds and the alert option is on. setup registers a tick-end
 * listener that runs this check on each client tick. The shown flag keeps the alert from repeating
 * on every tick until a free slot appears again.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.MinecraftUtil;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_746;

public class InventoryFeature {

    public static final InventoryFeature INSTANCE = new InventoryFeature();
    /**
     * Set when an alert fires and cleared only on a tick where the check finds room, so each time
     * the inventory fills there is one alert.
     */
    private boolean shown;

    public InventoryFeature() {
        this.shown = false;
    }

    public void setup() {
        OriginsEnhanced.getLoader().registerClientTickEnd(client -> {
            class_746 player = class_310.method_1551().field_1724;
            // A null player, the option being off or no connection skips the tick without touching
            // shown, so the flag carries over those ticks.
            if (player == null || !OriginsEnhanced.getLoader().getConfig().isInventoryFullAlertsEnabled() || !OriginUtil.isConnected()) {
                return;
            }

            // No empty slot left in the inventory
            if (player.field_7514.method_7376() == -1) {
                // An alert was already given for this full state, so nothing happens until a slot
                // frees up.
                if (shown) return;
                this.shown = true;

                class_2561 title = new class_2588("text.originsenhanced.inventory_feature.full_title")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1061));
                class_2561 subtitle = new class_2588("text.originsenhanced.inventory_feature.full_subtitle");

                MinecraftUtil.displayTitle(
                        title,
                        subtitle,
                        5,
                        30,
                        5
                );
                player.method_5783(class_3417.field_14622, 1f, 1f);
            } else {
                this.shown = false;
            }
        });
    }

}
