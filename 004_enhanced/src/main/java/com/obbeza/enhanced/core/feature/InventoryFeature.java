/*
 * Alerts the player once each time their inventory becomes full, checked at the end of every
 * client tick while the player exists, the alert is enabled in config and the client is connected.
 * The inventory slot lookup returning -1 counts as full. The first such tick shows a red title
 * with a subtitle and plays a sound. The shown flag then mutes repeats until a tick sees a
 * non-full inventory.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.MinecraftUtil;
import com.obbeza.enhanced.core.util.OriginUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

public class InventoryFeature {
    public static final InventoryFeature INSTANCE = new InventoryFeature();
    /**
     * Edge latch: true after the alert fires for the current full spell, false once a free slot is
     * seen again.
     */
    private boolean shown = false;

    public void setup() {
        OriginsEnhanced.getLoader().registerClientTickEnd(client -> {
            ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
            // These early returns leave shown untouched, so the latch keeps its last value across
            // disconnects and config toggles.
            if (player == null
                    || !OriginsEnhanced.getLoader().getConfig().isInventoryFullAlertsEnabled()
                    || !OriginUtil.isConnected()
                    ) {
                return;
            }
            if (player.field_71071_by.func_70447_i() == -1) {
                // Only the tick that enters the full state gets past here; every later full tick
                // returns.
                if (shown) return; else shown = true;
                ITextComponent title = new TranslationTextComponent("text.originsenhanced.inventory_feature.full_title")
                        .func_230530_a_(Style.field_240709_b_.func_240712_a_(TextFormatting.RED));
                ITextComponent subtitle = new TranslationTextComponent("text.originsenhanced.inventory_feature.full_subtitle");
                MinecraftUtil.displayTitle(title, subtitle, 5, 30, 5);
                player.func_184185_a(SoundEvents.field_189107_dL, 1.0f, 1.0f);
            } else {
                // Re-arms the alert, so filling the inventory again alerts again.
                shown = false;
            }
        });
    }
}
