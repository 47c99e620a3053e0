/*
 * Lets ClientSuggestionProviderMixinHandler supply the online player names used for command
 * suggestions in place of the vanilla lookup. Through getConnection from
 * IClientSuggestionProviderMixin, it also gives that handler the provider's network handler.
 */
package com.obbeza.enhanced.forge.mixin.client.multiplayer;

import com.obbeza.enhanced.core.mixin.client.multiplayer.ClientSuggestionProviderMixinHandler;
import com.obbeza.enhanced.core.mixin.client.multiplayer.IClientSuggestionProviderMixin;

import java.util.Collection;

import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.client.network.play.ClientPlayNetHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientSuggestionProvider.class)
public class ClientSuggestionProviderMixin implements IClientSuggestionProviderMixin {

    private final ClientSuggestionProviderMixinHandler handler = new ClientSuggestionProviderMixinHandler(
            (ClientSuggestionProvider)(Object) this,
            this);

    /**
     * Shadow binds this field to the provider's own field, and Final marks it as never reassigned.
     */
    @Shadow @Final private ClientPlayNetHandler field_197016_a;

    /**
     * The injection is cancellable at HEAD. If the handler sets a return value on ci, that
     * collection is returned and the original body is skipped; otherwise vanilla runs as usual.
     */
    @Inject(method = "getOnlinePlayerNames", at = @At("HEAD"), cancellable = true)
    private void getOnlinePlayerNames(CallbackInfoReturnable<Collection<String>> ci) {
        handler.getOnlinePlayerNames(ci);
    }

    @Override
    public ClientPlayNetHandler getConnection() {
        return field_197016_a;
    }
}
