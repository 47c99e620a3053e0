/*
 * Exposes platform services to shared code through static methods: the name and version read from
 * OriginsEnhancedFabric.METADATA with fixed fallbacks, the config and update-checker singletons,
 * and Fabric API registration for render layers, entities, renderers, attributes, keybindings and
 * client ticks. The post and register methods pair over NetworkEvents and ConfigEvents. A register
 * method adds a listener and a post method calls the event's invoker, so only listeners added
 * before a post run for it.
 */
package com.obbeza.enhanced.core.fabric;

import com.obbeza.enhanced.core.OriginConfig;
import com.obbeza.enhanced.fabric.OriginsEnhancedFabric;
import com.obbeza.enhanced.fabric.UpdateChecker;
import com.obbeza.enhanced.fabric.config.OriginFabricConfig;
import com.obbeza.enhanced.fabric.event.ConfigEvents;
import com.obbeza.enhanced.fabric.event.NetworkEvents;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2901;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5132;
import net.minecraft.class_897;
import net.minecraft.class_898;

public class OriginsEnhancedImpl {

	public static String getName() {
		// A null METADATA yields the fixed display name instead of a NullPointerException.
		if (OriginsEnhancedFabric.METADATA == null) return "Origins Enhanced";
		return OriginsEnhancedFabric.METADATA.getName();
	}

	public static String getVersion() {
		// Without metadata the version reads "NONE"; otherwise it is the version's friendly
		// string.
		if (OriginsEnhancedFabric.METADATA == null) return "NONE";
		return OriginsEnhancedFabric.METADATA.getVersion().getFriendlyString();
	}

	public static OriginConfig getConfig() {
		return OriginFabricConfig.INSTANCE;
	}

	public static boolean isUpdated() {
		return UpdateChecker.INSTANCE.isUpdated();
	}

	public static String getLatestVersion() {
		return UpdateChecker.INSTANCE.getLatestVersion();
	}

	public static String getUpdateUrl() {
		return UpdateChecker.INSTANCE.getHomepage();
	}

	public static boolean isDevelopmentEnvironment() {
		return FabricLoader.getInstance().isDevelopmentEnvironment();
	}

	public static void putRenderType(class_2248 block, class_1921 type) {
		BlockRenderLayerMap.INSTANCE.putBlock(block, type);
	}

	public static <T extends class_1297> Supplier<class_1299<T>> registerEntity(class_2960 key, class_1299.class_1300<T> builder) {
		// Registration happens now, with the builder built from the key's path; the returned
		// supplier only hands back that same instance, so calling get() never registers again.
		class_1299<T> type = class_2378.method_10230(class_2378.field_11145, key, builder.method_5905(key.method_12832()));
		return () -> type;
	}

	public static <T extends class_1297> void registerEntityRenderer(class_1299<T> type, Function<class_898, class_897<T>> renderer) {
		// Adapts the one-argument factory to Fabric's two-argument callback by dropping the second
		// argument.
		EntityRendererRegistry.INSTANCE.register(type, (manager, context) -> renderer.apply(manager));
	}

	public static void registerAttribute(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
		FabricDefaultAttributeRegistry.register(type, builder);
	}

	public static void registerKeybinding(class_304 key) {
		KeyBindingHelper.registerKeyBinding(key);
	}

	public static void registerClientTickEnd(Consumer<class_310> event) {
		// Each end of a client tick passes its client object straight to the consumer.
		ClientTickEvents.END_CLIENT_TICK.register(event::accept);
	}

	public static void postDisconnect() {
		// Runs every listener added through registerDisconnect at the moment of the call.
		NetworkEvents.DISCONNECT.invoker().onDisconnect();
	}

	public static void registerDisconnect(Runnable event) {
		NetworkEvents.DISCONNECT.register(event::run);
	}

	public static void postLoginSuccess(class_2901 packet) {
		// Forwards the same packet to each listener added through registerLoginSuccess.
		NetworkEvents.LOGIN_SUCCESS.invoker().onLoginSuccess(packet);
	}

	public static void registerLoginSuccess(Consumer<class_2901> event) {
		NetworkEvents.LOGIN_SUCCESS.register(event::accept);
	}

	public static void registerConfigReload(Runnable event) {
		ConfigEvents.RELOAD.register(event::run);
	}
}
