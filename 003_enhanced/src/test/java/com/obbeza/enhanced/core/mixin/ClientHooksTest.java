/*
 * Calls the client-side mixin hooks one by one, through MixinHandler.INSTANCE or through anonymous
 * subclasses of the mixin classes, and reads results from Mixin callbacks, the client's toast list
 * or the current screen. Each test starts the mod and joins a server first, then flips a config
 * flag or clears the server entry to check the hook leaves vanilla behaviour alone. Update-check
 * results are written by reflection into UpdateChecker's fields instead of being fetched, and the
 * title screen's updateChecked flag is reset before each render that should show a notice.
 */
package com.obbeza.enhanced.core.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.fabric.UpdateChecker;
import com.obbeza.enhanced.fabric.mixin.client.gui.screens.PauseScreenMixin;
import com.obbeza.enhanced.fabric.mixin.client.gui.screens.TitleScreenMixin;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import me.sargunvohra.mcmods.autoconfig1u.gui.ConfigScreen;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3288;
import net.minecraft.class_344;
import net.minecraft.class_366;
import net.minecraft.class_367;
import net.minecraft.class_368;
import net.minecraft.class_370;
import net.minecraft.class_372;
import net.minecraft.class_408;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class ClientHooksTest {
    private final MixinHandler hooks = MixinHandler.INSTANCE;
    private class_310 client;

    @BeforeEach
    void join() {
        client = ModTestSupport.startMod();
        ModTestSupport.joinServer(client);
    }

    /**
     * Renders a throwaway TitleScreenMixin once and returns the client's whole toast list, so
     * callers also see toasts added by earlier calls.
     */
    private List<class_368> titleScreenToasts() {
        TitleScreenMixin titleScreen = new TitleScreenMixin() { };
        titleScreen.sendToast(new class_4587(), 0, 0, 0f, new CallbackInfo("render", false));
        return client.method_1566().getToasts();
    }

    /** What the background check leaves behind once it has fetched the update data. */
    private static void checkResult(String latestVersion, boolean updated) throws Exception {
        // Each pair is a field name and the value to write; setAccessible lets the reflective
        // write succeed whatever the fields' access.
        for (Object[] value : new Object[][] {{"latestVersion", latestVersion}, {"updated", updated}}) {
            Field field = UpdateChecker.class.getDeclaredField((String) value[0]);
            field.setAccessible(true);
            field.set(UpdateChecker.INSTANCE, value[1]);
        }
    }

    @Test
    void updateNoticeOncePerSession() throws Exception {
        // Waits for the background update check so its result, here a failure, is in place before
        // the title screen reads it.
        ModTestSupport.awaitBackgroundTasks();
        // Resetting updateChecked lets the title screen show a notice again; without it no second
        // toast would appear below.
        new TitleScreenMixin() { }.setUpdateChecked(false);
        assertEquals(1, titleScreenToasts().size());
        assertEquals("Could not check for updates.", ((class_370) client.method_1566().getToasts().get(0)).getDescription().getString());
        // A second render without a reset adds nothing: the notice shows once per session.
        assertEquals(1, titleScreenToasts().size());

        // A newer latest version with updated false yields the version toast as the second list
        // entry.
        checkResult("1.1.0", false);
        new TitleScreenMixin() { }.setUpdateChecked(false);
        class_370 toast = (class_370) titleScreenToasts().get(1);
        assertEquals("Origins Enhanced", toast.getTitle().getString());
        assertEquals("Version 1.1.0 is out: https://mod-homepage.example/mods/project", toast.getDescription().getString());

        // When already up to date nothing is added even after a reset, so the count stays at two.
        checkResult("1.0.0", true);
        new TitleScreenMixin() { }.setUpdateChecked(false);
        assertEquals(2, titleScreenToasts().size());
    }

    @Test
    void pauseButtonOpensTheSettings() {
        PauseScreenMixin pauseScreen = new PauseScreenMixin(new class_2585("Game Menu")) { };
        client.method_1507(pauseScreen);
        // init is called by hand with the hook's callback, since that is where the settings button
        // gets added.
        pauseScreen.init(new CallbackInfo("init", false));

        class_344 button = (class_344) pauseScreen.getButtons().get(0);
        // The button sits at width/2 - 126 and height/4 + 80; for a 320 by 240 screen that is x
        // 34, y 140.
        assertEquals(pauseScreen.field_22789 / 2 - 126, button.getX());
        assertEquals(pauseScreen.field_22790 / 4 + 80, button.getY());
        assertEquals(new class_2960("originsenhanced", "textures/gui/widgets.png"), button.getTexture());
        button.onPress();
        assertInstanceOf(ConfigScreen.class, client.field_1755);

        // Off the server the hook adds no button at all.
        client.setCurrentServerEntry(null);
        PauseScreenMixin elsewhere = new PauseScreenMixin(new class_2585("Game Menu")) { };
        client.method_1507(elsewhere);
        elsewhere.init(new CallbackInfo("init", false));
        assertTrue(elsewhere.getButtons().isEmpty());
    }

    /**
     * True when the addToast hook cancelled the toast, so it would never be shown.
     */
    private boolean suppressed(class_368 toast) {
        CallbackInfo ci = new CallbackInfo("addToast", true);
        hooks.ToastComponentMixin$addToast(toast, ci);
        return ci.isCancelled();
    }

    @Test
    void gameToastsSuppressed() {
        assertTrue(suppressed(new class_367()));
        assertTrue(suppressed(new class_366()));
        assertTrue(suppressed(new class_372()));
        // A class_370 made through method_29047 passes, unlike the three other toast types above.
        assertFalse(suppressed(class_370.method_29047(client, class_370.class_371.field_2218, new class_2585("a"), new class_2585("b"))));

        // With disableToasts off even the first toast type passes.
        ModTestSupport.config().disableToasts = false;
        assertFalse(suppressed(new class_367()));
    }

    /**
     * Builds a class_634 whose player entries carry the given names, each with a random id.
     */
    private static class_634 playerList(String... names) {
        class_634 listener = new class_634();
        for (String name : names) {
            listener.addPlayer(new class_640(new GameProfile(UUID.randomUUID(), name)));
        }
        return listener;
    }

    @Test
    void socialListLeavesOutNonPlayers() {
        // Only Alex survives the filter; the colon-prefixed name and Herobrine are left out, while
        // the extra id with no player info is kept in the id list, giving two ids.
        class_634 listener = playerList("Alex", ":npc_guard", "Herobrine");
        UUID withoutInfo = UUID.randomUUID();
        listener.addPlayerId(withoutInfo);

        Collection<class_640> players = hooks.SocialInteractionsScreenMixin$getOnlinePlayers(listener);
        assertEquals(List.of("Alex"), players.stream().map(p -> p.method_2966().getName()).toList());
        Collection<UUID> ids = hooks.SocialInteractionsScreenMixin$getOnlinePlayerIds(listener);
        assertEquals(2, ids.size());
        assertTrue(ids.contains(withoutInfo));

        ModTestSupport.config().socialInteractionMenuFixes = false;
        // With the fixes off all three named entries come back unfiltered.
        assertEquals(3, hooks.SocialInteractionsScreenMixin$getOnlinePlayers(listener).size());
    }

    /**
     * Opens a chat screen with the given text and returns what the suggestion hook put in the
     * callback, or null when it set nothing.
     */
    private Collection<String> suggestions(String chatText) {
        client.field_1755 = new class_408(chatText);
        CallbackInfoReturnable<Collection<String>> cir = new CallbackInfoReturnable<>("getOnlinePlayerNames", true);
        hooks.ClientSuggestionProviderMixin$getOnlinePlayerNames(playerList("Alex", ":smile"), cir);
        return cir.getReturnValue();
    }

    @Test
    void chatSuggestions() {
        // "@A" completes to "@Alex" and ":sm" to the colon name, plain "A" gives the bare name,
        // and with a trailing space after "@A" the bare name is returned too.
        assertEquals(List.of("@Alex"), suggestions("hi @A"));
        assertEquals(List.of(":smile"), suggestions("hi :sm"));
        assertEquals(List.of("Alex"), suggestions("hi A"));
        assertEquals(List.of("Alex"), suggestions("hi @A "));

        ModTestSupport.config().chatFixes = false;
        // With chatFixes off the hook leaves the return value unset.
        assertNull(suggestions("hi @A"));
    }

    @Test
    void serverPackNotPinned() {
        // Although the hook is given true flags, the returned pack is not pinned yet stays always
        // enabled and keeps its name.
        class_3288 pack = hooks.ClientPackSourceMixin$unlockServerPack("server", true, null, new class_2585("Server"), new class_2585("Pack"), null, class_3288.class_3289.field_14280, true, null);
        assertFalse(pack.isPinned());
        assertTrue(pack.isAlwaysEnabled());
        assertEquals("server", pack.getName());
    }
}
