/*
 * Hooks into TitleScreen rendering, just before the second Util.getMillis call, to show an update
 * toast. The static updateChecked flag is shared by every title screen instance, so the check runs
 * only on the first render after the class loads. A toast appears only when Platform.isUpdated()
 * returns false.
 */
package com.obbeza.enhanced.core.mixin.client.gui.screens;

import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.util.OriginToast;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin {
	private static boolean updateChecked = false;

	@Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/Util;getMillis()J", shift = At.Shift.BEFORE, ordinal = 1))
	public void sendToast(GuiGraphics gfx, int mouseX, int mouseY, float tickDelta, CallbackInfo ci) {
		if(!updateChecked) {
			updateChecked = true;
			// The flag is set before the check, so a failed or outdated result is still reported
			// only once.
			if(!Platform.isUpdated()) {
				Minecraft.m_91087_().m_91300_().m_94922_(
					OriginToast.multiline(
					Minecraft.m_91087_(), Component.m_237113_(Platform.getName()),
					Platform.getLatestVersion() == null ? Component.m_237115_("feature.originsenhanced.update_notification.toast.failed") :
					Component.m_237110_("feature.originsenhanced.update_notification.toast", Platform.getLatestVersion(), Platform.getUpdateUrl())
				));
			}
		}
	}
}
