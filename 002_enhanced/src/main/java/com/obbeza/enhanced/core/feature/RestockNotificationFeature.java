/*
 * Shows a toast once each time the value from world.method_8532() modulo 24000 enters the 18000 to
 * 18200 window. The check runs at the end of every client tick while connected with
 * RESTOCK_NOTIFICATIONS enabled. The shown flag links ticks so that one window yields one toast.
 * RestockToast draws the toast, plays its sound once and reports when to hide.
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
import net.minecraft.class_3414;
import net.minecraft.class_368;
import net.minecraft.class_374;
import net.minecraft.class_4587;
import net.minecraft.class_638;

public class RestockNotificationFeature {

	public static final RestockNotificationFeature INSTANCE = new RestockNotificationFeature();

	private final long startTime, endTime;
	private boolean shown;

	public RestockNotificationFeature() {
		this.startTime = 18000L;
		this.endTime = 18200L;
		this.shown = false;
	}

	public void setup() {
		OriginsEnhanced.registerClientTickEnd(client -> {
			if (!OriginUtil.isConnected() || !OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.RESTOCK_NOTIFICATIONS)) return;
			class_638 world = client.field_1687;
			if (world == null) return;
			// Taking the value modulo 24000 maps, for example, 42100 to 18100, which lies in
			// [18000, 18200) and triggers the toast.
			long clockTime = world.method_8532() % 24000;
			if (clockTime >= this.startTime && clockTime < this.endTime) {
				if (shown) return;
				shown = true;
				class_310.method_1551().method_1566().method_1999(new RestockToast());
			}
			// Only values at or past endTime rearm; a value dropping below startTime without
			// passing endTime keeps shown true.
			if (clockTime >= this.endTime) {
				if (shown) shown = false;
			}
		});
	}

	public static class RestockToast implements class_368 {
		private static final class_2960 TEXTURE = new class_2960("originsenhanced", "textures/gui/toasts.png");
		private static final class_3414 SOUND = new class_3414(new class_2960("custom.soundeffect.ruby.gain"));
		private long startTime;
		private boolean justUpdated;
		private boolean soundPlayed;

		@Override
		public class_368.class_369 method_1986(class_4587 matrices, class_374 manager, long startTime) {
			// When justUpdated is set, the stored startTime is rebased to the passed one, so the
			// 5000 window restarts from this call.
			if (justUpdated) {
				this.startTime = startTime;
				justUpdated = false;
			}

			manager.method_1995().method_1531().method_22813(TEXTURE);
			RenderSystem.color3f(1f, 1f, 1f);
			manager.method_25302(matrices, 0, 0, 0, 0, method_29049(), method_29050());
			manager.method_1995().field_1772.method_30883(matrices, new class_2585(OriginsEnhanced.getName()), 28.0F, 7.0F, 0xFFFFFF);
			manager.method_1995().field_1772.method_30883(matrices, new class_2588("feature.originsenhanced.restock_notification.toast"), 28.0F, 18.0F, 0xFFCEC0);

			// soundPlayed limits the sound to once per toast, and a passed startTime of 0 skips
			// it.
			if (!soundPlayed && startTime > 0L) {
				soundPlayed = true;
				manager.method_1995().method_1483().method_4873(class_1109.method_4757(SOUND, 1F, 1F));
			}

			// Visible for five seconds
			return startTime - this.startTime < 5000L ? class_368.class_369.field_2210 : class_368.class_369.field_2209;
		}
	}
}
