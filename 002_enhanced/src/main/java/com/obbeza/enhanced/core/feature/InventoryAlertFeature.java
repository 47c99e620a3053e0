/*
 * Shows a title, a subtitle and a sound once each time player.field_7514.method_7376() becomes -1
 * at the end of a client tick, while connected and with INVENTORY_FULL_ALERT enabled.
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

public class InventoryAlertFeature {

	public static final InventoryAlertFeature INSTANCE = new InventoryAlertFeature();

	/**
	 * Set when the alert fires and cleared once the value is no longer -1, so a lasting -1 alerts
	 * only once.
	 */
	private boolean shown;

	public InventoryAlertFeature() {
		this.shown = false;
	}

	public void setup() {
		OriginsEnhanced.registerClientTickEnd(client -> {
			class_746 player = class_310.method_1551().field_1724;
			// An early return here leaves shown untouched, so disconnecting and reconnecting while
			// the value is still -1 does not repeat the alert.
			if (player == null || !OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.INVENTORY_FULL_ALERT) || !OriginUtil.isConnected()) return;
			if (player.field_7514.method_7376() == -1) {
				if (shown) return;
				shown = true;
				class_2561 title = new class_2588("feature.originsenhanced.inventory_alert.title").method_10862(class_2583.field_24360.method_10977(class_124.field_1061));
				class_2561 subTitle = new class_2588("feature.originsenhanced.inventory_alert.subtitle");
				MinecraftUtil.displayTitle(title, subTitle, 5, 30, 5);
				player.method_5783(class_3417.field_14622, 1F, 1F);
			} else {
				shown = false;
			}
		});
	}
}
