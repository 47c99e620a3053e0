/*
 * Replaces the list of online player names offered as suggestions. Names starting with ':' are
 * hidden by default; when the chat box's last word begins with '@' or ':' and no space follows it,
 * the list switches to '@'-prefixed regular names or to ':' names only. With the feature off or no
 * connection the original lookup runs.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.bridge.Platform;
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
    /**
     * Client packet listener; its player list supplies every name returned here.
     */
    @Shadow
    @Final
    private class_634 field_3722;

    @Inject(method = "getOnlinePlayerNames", at = @At(value = "HEAD"), cancellable = true)
    public void getOnlinePlayerNames(CallbackInfoReturnable<Collection<String>> cir) {
        // Returning without setting a value leaves the original result in place.
        if (!Platform.getConfig().isFeatureEnabled(OriginFeature.AUTO_COMPLETION_ENHANCEMENTS) || !OriginUtil.isConnected())
            return;

        // Only an open chat screen is inspected; any other screen goes straight to the default
        // list.
        class_437 screen = class_310.method_1551().field_1755;

        if (screen instanceof class_408) {
            class_408 chatScreen = (class_408) screen;
            // String.split drops trailing empty pieces, so "hi @al" gives last = "@al", and "hi "
            // gives last = "hi".
            String[] items = chatScreen.field_2382.method_1882().split(" ");
            // A box holding only spaces splits to an empty array, which this guard skips.
            if (items.length > 0) {
                String last = items[items.length - 1];

                // Because split drops the trailing space, "hi @al " would still end in "@al"; this
                // check makes a finished word fall back to the default list.
                if (!chatScreen.field_2382.method_1882().endsWith(" ")) {
                    // "@" completes regular player names with the prefix, ":" completes names starting with ":"
                    if (last.startsWith("@")) {
                        // With players Al and :bot, gives ["@Al"].
                        cir.setReturnValue(field_3722.method_2880().stream().filter(info -> !info.method_2966().getName().startsWith(":")).map(info -> "@" + info.method_2966().getName()).collect(Collectors.toList()));
                        return;
                    } else if (last.startsWith(":")) {
                        // With the same players, gives [":bot"].
                        cir.setReturnValue(field_3722.method_2880().stream().map(info -> info.method_2966().getName()).filter(s -> s.startsWith(":")).collect(Collectors.toList()));
                        return;
                    }
                }
            }
        }

        // Default and fallback list: every name not starting with ':'; with Al and :bot, gives
        // ["Al"].
        cir.setReturnValue(field_3722.method_2880().stream().map(info -> info.method_2966().getName()).filter(s -> !s.startsWith(":")).collect(Collectors.toList()));
    }
}
