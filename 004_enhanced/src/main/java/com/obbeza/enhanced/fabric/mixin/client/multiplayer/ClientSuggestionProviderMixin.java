/*
 * Routes the online-player-name lookup of class_637 to a shared handler, which may answer it
 * before the original method runs. The mixin also exposes the target's shadowed field_3722 through
 * IClientSuggestionProviderMixin. It passes itself to the handler as that interface, so the
 * handler can reach the field.
 */
package com.obbeza.enhanced.fabric.mixin.client.multiplayer;

import com.obbeza.enhanced.core.mixin.client.multiplayer.ClientSuggestionProviderMixinHandler;
import com.obbeza.enhanced.core.mixin.client.multiplayer.IClientSuggestionProviderMixin;

import java.util.Collection;

import net.minecraft.class_634;
import net.minecraft.class_637;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_637.class)
public class ClientSuggestionProviderMixin implements IClientSuggestionProviderMixin {

    @Shadow
    @Final
    private class_634 field_3722;

    /**
     * One handler per instance, bound to this object both as class_637 and as the interface.
     */
    private final ClientSuggestionProviderMixinHandler handler;

    public ClientSuggestionProviderMixin() {
        // The (Object) cast is needed because the compiler sees this as the mixin type, not as
        // class_637.
        handler = new ClientSuggestionProviderMixinHandler((class_637) (Object) this, this);
    }

    @Inject(
            method = "getOnlinePlayerNames",
            at = @At("HEAD"),
            cancellable = true
    )
    private void getOnlinePlayerNames(CallbackInfoReturnable<Collection<String>> ci) {
        // Cancellable at HEAD: if the handler sets a return value on ci, the original body is
        // skipped and that collection is returned; otherwise the original runs as usual.
        handler.getOnlinePlayerNames(ci);
    }

    @Override
    public class_634 getConnection() {
        // Returns the shadowed field itself, so the handler sees the target's own instance rather
        // than a copy.
        return field_3722;
    }
}
