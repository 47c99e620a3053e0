/*
 * Replaces the player names offered for completion when connected and better auto-completion is
 * enabled. It takes the last space-separated word of the open chat screen's text. A word starting
 * with @ gets every name not starting with a colon, each prefixed with @. A word starting with a
 * colon gets only colon names. Every other case, including trailing spaces or no chat screen, gets
 * the non-colon names. When either condition is false, the game's list is kept.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ClientSuggestionProviderMixinHandler {

    private final ClientSuggestionProvider parent;
    /**
     * Supplies the connection whose entries provide the names.
     */
    private final IClientSuggestionProviderMixin mixin;

    public void getOnlinePlayerNames(CallbackInfoReturnable<Collection<String>> cir) {
        if (OriginUtil.isConnected() && OriginsEnhanced.getLoader().getConfig().isBetterAutoCompletionEnabled()) {
            final Screen screen = Minecraft.func_71410_x().field_71462_r;
            if (screen instanceof ChatScreen) {
                final ChatScreen chat = (ChatScreen) screen;
                final String[] split = chat.field_146415_a.func_146179_b().split(" ");
                // For "hi @Ste", split gives ["hi", "@Ste"]. The trailing-space check below is
                // separate because split drops trailing empty strings, so "hi @Ste " would still
                // give "@Ste". Text of only spaces splits to a zero-length array, hence this
                // guard.
                if (split.length > 0) {
                    final String word = split[split.length - 1];
                    if (!chat.field_146415_a.func_146179_b().endsWith(" ")) {
                        if (word.startsWith("@")) {
                            cir.setReturnValue(mixin.getConnection().func_175106_d().stream().filter(info -> !info.func_178845_a().getName().startsWith(":")).map(info -> ("@" + info.func_178845_a().getName())).collect(Collectors.toList()));
                            return;
                        } else if (word.startsWith(":")) {
                            cir.setReturnValue(mixin.getConnection().func_175106_d().stream().map(info -> info.func_178845_a().getName()).filter(s -> s.startsWith(":")).collect(Collectors.toList()));
                            return;
                        }
                    }
                }
            }
            // Fallback for every path that did not return above.
            cir.setReturnValue(mixin.getConnection().func_175106_d().stream().map(info -> info.func_178845_a().getName()).filter(s -> !s.startsWith(":")).collect(Collectors.toList()));
        }
    }

    public ClientSuggestionProviderMixinHandler(ClientSuggestionProvider parent, IClientSuggestionProviderMixin mixin) {
        this.parent = parent;
        this.mixin = mixin;
    }
}
