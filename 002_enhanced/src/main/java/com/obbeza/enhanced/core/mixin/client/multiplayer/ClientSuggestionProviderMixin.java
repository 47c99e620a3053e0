/*
 * Replaces the name list from getOnlinePlayerNames with one chosen from the text of the open
 * class_408 screen. This happens only while OriginUtil.isConnected and BETTER_AUTO_COMPLETION are
 * both true. The last space-separated word picks one of three lists built from
 * field_3722.method_2880 entries: '@'-prefixed names, names starting with ':', or plain names
 * without ':'.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_637;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_637.class)
public abstract class ClientSuggestionProviderMixin {
    @Shadow @Final private class_634 field_3722;

    @Inject(method = "getOnlinePlayerNames", at = @At("HEAD"), cancellable = true)
    public void getOnlinePlayerNames(CallbackInfoReturnable<Collection<String>> ci) {
        // Returning without a value lets the original getOnlinePlayerNames supply the list.
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.BETTER_AUTO_COMPLETION)) {
            return;
        }

        class_437 screen = class_310.method_1551().field_1755;
        if (screen instanceof class_408) {
            class_408 chatScreen = (class_408) screen;
            // String.split drops trailing empty strings. So "msg @Al " splits to ["msg", "@Al"],
            // and text of only spaces gives an empty array, which the length check below skips.
            String[] split = chatScreen.field_2382.method_1882().split(" ");
            if (split.length > 0) {
                String last = split[split.length - 1];

                // The trailing-space check is needed because split hides the new empty word.
                // Example: "msg @Al" takes the '@' branch, but "msg @Al " falls to the default
                // list.
                if (!chatScreen.field_2382.method_1882().endsWith(" ")) {
                    if (last.startsWith("@")) {
                        // Names that begin with ':' are left out, and each other name gets an '@'
                        // in front.
                        ci.setReturnValue(this.field_3722.method_2880().stream().filter((entry) -> !entry.method_2966().getName().startsWith(":")).map((entry) -> "@" + entry.method_2966().getName()).collect(Collectors.toList()));
                        return;
                    }

                    // Only names that themselves start with ':' are offered, and they are returned
                    // unchanged.
                    if (last.startsWith(":")) {
                        ci.setReturnValue(this.field_3722.method_2880().stream().map((entry) -> entry.method_2966().getName()).filter((name) -> name.startsWith(":")).collect(Collectors.toList()));
                        return;
                    }
                }
            }
        }
        // This default list is also used when no chat screen is open or its text is empty. It
        // holds every name except those beginning with ':'.
        ci.setReturnValue(this.field_3722.method_2880().stream().map((entry) -> entry.method_2966().getName()).filter((name) -> !name.startsWith(":")).collect(Collectors.toList()));
    }
}
