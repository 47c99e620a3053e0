/*
 * Accessor giving the suggestion handler the provider's connection.
 */
package com.obbeza.enhanced.core.mixin.client.multiplayer;

import net.minecraft.client.network.play.ClientPlayNetHandler;

public interface IClientSuggestionProviderMixin {

    ClientPlayNetHandler getConnection();
}
