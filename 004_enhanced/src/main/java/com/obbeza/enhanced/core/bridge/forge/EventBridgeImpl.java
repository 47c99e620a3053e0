/*
 * Connects the platform-neutral event hooks to Forge's event buses. The post methods put
 * disconnect and login-success events on the main Forge bus, and the matching register methods add
 * listeners there that unwrap each event into a plain callback. Config changes come from the mod's
 * own event bus instead and are filtered by mod id. Each register call adds a new listener, so
 * registering the same callback twice runs it twice.
 */
package com.obbeza.enhanced.core.bridge.forge;

import com.obbeza.enhanced.forge.event.OriginEvents;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.login.ClientboundGameProfilePacket;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class EventBridgeImpl {
	public static void registerClientTickEnd(Consumer<Minecraft> event) {
		// Every client tick fires this listener in its start and end phase; the consumer runs at
		// the end only.
		MinecraftForge.EVENT_BUS.addListener((TickEvent.ClientTickEvent e) -> {
			if (e.phase == TickEvent.Phase.END) event.accept(Minecraft.m_91087_());
		});
	}

	public static void postDisconnect() {
		// Each call posts a new event, which runs every callback added through registerDisconnect.
		MinecraftForge.EVENT_BUS.post(new OriginEvents.DisconnectEvent());
	}

	public static void registerDisconnect(Runnable event) {
		MinecraftForge.EVENT_BUS.addListener((OriginEvents.DisconnectEvent e) -> event.run());
	}

	public static void postLoginSuccess(ClientboundGameProfilePacket packet) {
		MinecraftForge.EVENT_BUS.post(new OriginEvents.LoginSuccessEvent(packet));
	}

	public static void registerLoginSuccess(Consumer<ClientboundGameProfilePacket> event) {
		// The callback receives the same packet object that was passed to postLoginSuccess.
		MinecraftForge.EVENT_BUS.addListener((OriginEvents.LoginSuccessEvent e) -> event.accept(e.getPacket()));
	}

	public static void registerConfigReload(Runnable event) {
		FMLJavaModLoadingContext.get().getModEventBus().addListener((ModConfigEvent e) -> {
			// Only config events whose owning mod id is exactly "originsenhanced" reach the
			// callback.
			if(e.getConfig().getModId().equals("originsenhanced")) {
				event.run();
			}
		});
	}

}
