package com.obbeza.enhanced;

import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.fabric.OriginsEnhancedFabric;
import com.obbeza.enhanced.fabric.config.OriginFabricConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutionException;

import me.sargunvohra.mcmods.autoconfig1u.AutoConfig;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_746;

/**
 * The game's part for the tests: one mod start per test JVM (surefire forks one per class), a
 * fresh stand-in client per test, the server join and the ticks.
 */
public final class ModTestSupport {
    public static final String SERVER_ADDRESS = "play.sample-server.example";
    /**
     * Non-null once the mod has started in this JVM. This is what keeps startMod to a single
     * initialisation.
     */
    private static Path gameDir;

    private ModTestSupport() {
    }

    /**
     * Starts the mod as the loader does, in a new game directory; later calls only give a new
     * client and the default settings.
     */
    public static class_310 startMod() {
        // The new client is created on every call, so each test gets its own client even when the
        // mod is already running.
        class_310 client = newClient();
        if (gameDir == null) {
            // The directory is set before initialisation so that the mod starts in it.
            gameDir = createGameDir();
            new OriginsEnhancedFabric().onInitializeClient();
        }
        // Runs on every call so that config changes from an earlier test do not carry over.
        resetConfig();
        return client;
    }

    public static Path createGameDir() {
        try {
            Path dir = Files.createTempDirectory("originsenhanced");
            // This is a JVM-wide property, so every later test in the same JVM shares the
            // directory.
            System.setProperty("fabric.gameDir", dir.toString());
            return dir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class_310 newClient() {
        class_310 client = new class_310();
        client.setSession(new class_320("Steve"));
        return client;
    }

    /**
     * Joins the server with a world, a player and an interaction manager.
     */
    public static class_746 joinServer(class_310 client) {
        client.setCurrentServerEntry(new class_642("Sample Server", SERVER_ADDRESS, false));
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);
        client.field_1761 = new class_636();
        return client.field_1724;
    }

    public static void tick(class_310 client) {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /**
     * Waits for the tasks the mod has handed to its background thread.
     */
    public static void awaitBackgroundTasks() {
        try {
            // The empty task finishes after earlier tasks only if the executor runs them one at a
            // time, in order.
            OriginUtil.EXECUTOR_SERVICE.submit(() -> { }).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public static OriginFabricConfig config() {
        return AutoConfig.getConfigHolder(OriginFabricConfig.class).getConfig();
    }

    private static void resetConfig() {
        OriginFabricConfig defaults = new OriginFabricConfig();
        try {
            // Covers public fields only. The holder keeps the same config object, and its field
            // values are overwritten with those of a new instance.
            for (Field field : OriginFabricConfig.class.getFields()) {
                field.set(config(), field.get(defaults));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
