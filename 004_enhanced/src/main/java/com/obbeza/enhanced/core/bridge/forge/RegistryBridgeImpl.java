/*
 * Queues client-side registrations and replays them when Forge fires the matching registration
 * events. registerKeybinding and registerLayerDefinition each add a consumer to a concurrent set.
 * The static onEvent handlers are subscribed to the mod bus on the client side through the class
 * annotation, and they run each queued consumer against the event. A registration queued after its
 * event has fired is not applied unless that event fires again. putRenderType takes effect
 * immediately instead.
 */
package com.obbeza.enhanced.core.bridge.forge;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "originsenhanced", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RegistryBridgeImpl {
	/**
	 * Concurrent key sets let registrations be added while a handler is iterating. Iteration order
	 * is unspecified, and each lambda is a distinct object, so repeated registrations are not
	 * merged.
	 */
	private static final Set<Consumer<EntityRenderersEvent.RegisterLayerDefinitions>> LAYER_DEFINITION_FACTORIES = ConcurrentHashMap.newKeySet();
	private static final Set<Consumer<RegisterKeyMappingsEvent>> KEYMAPPING_FACTORIES = ConcurrentHashMap.newKeySet();

	@SubscribeEvent
	public static void onEvent(EntityRenderersEvent.RegisterLayerDefinitions event) {
		LAYER_DEFINITION_FACTORIES.forEach(consumer -> consumer.accept(event));
	}

	@net.minecraftforge.eventbus.api.SubscribeEvent
	public static void onEvent(RegisterKeyMappingsEvent event) {
		KEYMAPPING_FACTORIES.forEach(consumer -> consumer.accept(event));
	}

	public static void putRenderType(Block block, RenderType type) {
		ItemBlockRenderTypes.setRenderLayer(block, type);
	}

	public static KeyMapping registerKeybinding(KeyMapping key) {
		// The key is returned at once so callers can keep it, but it is registered only when
		// RegisterKeyMappingsEvent fires.
		KEYMAPPING_FACTORIES.add(event -> event.register(key));
		return key;
	}

	public static void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
		// The supplier is handed to the event as is, without being called here.
		LAYER_DEFINITION_FACTORIES.add(event -> event.registerLayerDefinition(layerLocation, supplier));
	}
}
