/*
 * Runs the mod end to end from a main method. It creates a client, starts the client entrypoint
 * named in fabric.mod.json, and prints the config path and registry. It then replays a login, a
 * boss bar, two chat lines and a handshake payload through the hook methods, printing each
 * outcome. Cancellable CallbackInfo objects carry the hooks' decisions back: a cancelled one means
 * the line was hidden or the payload taken. The order matters because the login hook records a
 * time only once a server entry is set.
 */
package com.obbeza.enhanced.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.mixin.MixinHandler;
import com.obbeza.enhanced.core.networking.NetworkHandler;
import com.obbeza.enhanced.core.server.OriginStateTracker;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.fabric.mixin.client.gui.screens.TitleScreenMixin;

import io.netty.buffer.Unpooled;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2540;
import net.minecraft.class_2585;
import net.minecraft.class_2635;
import net.minecraft.class_2658;
import net.minecraft.class_2901;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_345;
import net.minecraft.class_370;
import net.minecraft.class_368;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Does the game launcher's part over the stand-in client: starts the mod's client entrypoint,
 * joins the server and feeds it what the server would send. The stand-in host does not weave
 * mixins, so hooks are reached the way their mixins reach them.
 */
public class Launcher {
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        // The first argument, if given, is the session name; otherwise "Steve" is used.
        client.setSession(new class_320(args.length > 0 ? args[0] : "Steve"));

        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the first client entrypoint is started; it is loaded by class name and built
        // through its no-argument constructor.
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        System.out.println("config file: " + FabricLoader.getInstance().getConfigDir().resolve("originsenhanced.toml"));
        System.out.println("registry locations: " + OriginsEnhanced.getRegistry().getLocations().keySet());

        // The update check runs in the background; the title screen shows its result once.
        OriginUtil.EXECUTOR_SERVICE.submit(() -> { }).get();
        // The empty task above is awaited with get, so these values are read only after that task
        // has run on the executor.
        System.out.println("update check: up to date " + OriginsEnhanced.getLoader().isUpdated() + ", latest " + OriginsEnhanced.getLoader().getLatestVersion());
        // An empty anonymous subclass is enough to call sendToast directly. The toast list is then
        // searched, and only class_370 entries have their title and description printed.
        new TitleScreenMixin() { }.sendToast(new class_4587(), 0, 0, 0f, new CallbackInfo("render", false));
        for (class_368 toast : client.method_1566().getToasts()) {
            if (toast instanceof class_370) {
                System.out.println("title screen toast: " + ((class_370) toast).getTitle().getString() + " - " + ((class_370) toast).getDescription().getString());
            }
        }

        // Join the server and log in.
        client.setCurrentServerEntry(new class_642("Sample Server", "play.sample-server.example", false));
        // field_1687 is set before field_1724 because the class_746 constructor is given it.
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);
        // The server entry was set just above; with no entry, this hook leaves the login time at
        // -1.
        MixinHandler.INSTANCE.ClientHandshakePacketListenerImplMixin$onLoginSuccess(new class_2901(), new CallbackInfo("handleGameProfile", false));

        class_345 bossBar = new class_345(new class_2585("Location: Spawn"));
        client.field_1705.method_1740().field_2060.put(bossBar.getUuid(), bossBar);
        // Three END_CLIENT_TICK events are fired so the tick handlers pick up the boss bar text
        // before the location is printed.
        for (int i = 0; i < 3; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        System.out.println("location: " + OriginStateTracker.INSTANCE.getLocation().getDisplayName()
                + ", logged in at " + OriginStateTracker.INSTANCE.getLoginTime());

        for (String line : new String[] {"Alex: selling diamonds, see /ah", client.method_1548().method_1676() + ": buying diamonds"}) {
            // Each line gets its own cancellable CallbackInfo, since the hook's decision shows
            // only as that object's cancel flag.
            CallbackInfo ci = new CallbackInfo("handleChat", true);
            MixinHandler.INSTANCE.ClientPacketListenerMixin$handleChat(new class_2635(new class_2585(line)), ci);
            System.out.println("chat \"" + line + "\": " + (ci.isCancelled() ? "hidden" : "kept"));
        }

        // A handshake (inbound id 0, protocol version 2) on the mod's channel.
        class_2540 payload = new class_2540(Unpooled.buffer());
        payload.writeShort(0);
        // The payload layout matches the registry's inbound handshake: a short id of 0, then the
        // value 2 written by method_10804.
        payload.method_10804(2);
        CallbackInfo ci = new CallbackInfo("handleCustomPayload", true);
        MixinHandler.INSTANCE.ClientPacketListenerMixin$handleCustomPayload(new class_2658(NetworkHandler.CHANNEL, payload), ci);
        System.out.println("payload on " + NetworkHandler.CHANNEL + ": " + (ci.isCancelled() ? "taken by the mod" : "left to the game"));

        // Let the rich presence reach Discord, if one is running, before the game quits.
        OriginUtil.EXECUTOR_SERVICE.submit(() -> { }).get();
        // System.exit ends the process even if executor threads or other non-daemon threads are
        // still running.
        System.exit(0);
    }

}
