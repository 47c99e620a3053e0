/*
 * Checks world-side hooks: note block and tripwire hooks that keep custom block states in place,
 * the use and attack hooks on MinecraftMixin around custom blocks, and state matching in
 * RemoteRegistry. noteBlock builds states from property-value maps with the Instrument enum, so
 * particular instrument and note pairs stand for the custom blocks the hooks look for. Each test
 * starts the mod and joins a server, then checks that blockFixes, planterSneak or leaving the
 * server switches the behaviour off.
 */
package com.obbeza.enhanced.core.mixin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.server.RemoteRegistry;
import com.obbeza.enhanced.core.util.OriginUtil;
import com.obbeza.enhanced.fabric.mixin.client.MinecraftMixin;
import com.obbeza.enhanced.fabric.mixin.world.level.block.NoteBlockMixin;
import com.obbeza.enhanced.fabric.mixin.world.level.block.TripWireBlockMixin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1533;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4970;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class WorldHooksTest {
    /**
     * POS and its neighbour from POS.method_10074() hold the test blocks.
     */
    private static final class_2338 POS = new class_2338(4, 64, 9);
    private class_310 client;
    private class_746 player;

    /**
     * BANJO with note 1 is treated as a planter and BASEDRUM with note 2 as a crate in the attack
     * test.
     */
    enum Instrument { BANJO, BASEDRUM }

    @BeforeEach
    void join() {
        client = ModTestSupport.startMod();
        player = ModTestSupport.joinServer(client);
    }

    /** A note block in one of the registry's custom block states. */
    private static class_2680 noteBlock(Instrument instrument, int note) {
        // Every state built here has powered set to false.
        Map<class_2769<?>, Comparable<?>> entries = new HashMap<>();
        entries.put(new class_2769<Instrument>("instrument"), instrument);
        entries.put(new class_2769<Integer>("note"), note);
        entries.put(new class_2769<Boolean>("powered"), false);
        return new class_2680(class_2246.field_10179, entries);
    }

    @Test
    void noteBlockAndTripwireKeepTheirState() {
        NoteBlockMixin noteBlock = new NoteBlockMixin(new class_4970.class_2251()) { };
        class_2680 changed = noteBlock(Instrument.BANJO, 1);
        CallbackInfoReturnable<class_2680> placed = new CallbackInfoReturnable<>("getStateForPlacement", true);
        // Placement returns the block's default state and updateShape returns the given state
        // untouched, so neighbour updates cannot rewrite a custom note block.
        noteBlock.getStateForPlacement(null, placed);
        assertSame(noteBlock.method_9564(), placed.getReturnValue());
        CallbackInfoReturnable<class_2680> updated = new CallbackInfoReturnable<>("updateShape", true);
        noteBlock.updateShape(changed, null, null, null, POS, POS.method_10074(), updated);
        assertSame(changed, updated.getReturnValue());

        TripWireBlockMixin tripwire = new TripWireBlockMixin(new class_4970.class_2251()) { };
        CallbackInfo onPlace = new CallbackInfo("onPlace", true);
        tripwire.onPlace(tripwire.method_9564(), client.field_1687, POS, null, false, onPlace);
        CallbackInfo onRemove = new CallbackInfo("onRemove", true);
        tripwire.onRemove(tripwire.method_9564(), client.field_1687, POS, null, false, onRemove);
        // Both tripwire callbacks are cancelled, so placing or removing it runs no vanilla
        // follow-up.
        assertTrue(onPlace.isCancelled() && onRemove.isCancelled());
        CallbackInfoReturnable<class_2680> tripwirePlaced = new CallbackInfoReturnable<>("getStateForPlacement", true);
        tripwire.getStateForPlacement(null, tripwirePlaced);
        assertSame(tripwire.method_9564(), tripwirePlaced.getReturnValue());

        // With blockFixes off updateShape sets no return value.
        ModTestSupport.config().blockFixes = false;
        CallbackInfoReturnable<class_2680> vanilla = new CallbackInfoReturnable<>("updateShape", true);
        tripwire.updateShape(changed, null, null, null, POS, POS, vanilla);
        assertNull(vanilla.getReturnValue());

        ModTestSupport.config().blockFixes = true;
        // With the option back on but off the server, onPlace is not cancelled.
        client.setCurrentServerEntry(null);
        CallbackInfo elsewhere = new CallbackInfo("onPlace", true);
        tripwire.onPlace(tripwire.method_9564(), client.field_1687, POS, null, false, elsewhere);
        assertFalse(elsewhere.isCancelled());
    }

    /**
     * Puts held in slot class_1304.field_6173, points a new MinecraftMixin's field_1765 at target
     * and reports whether startUseItem was cancelled.
     */
    private boolean useCancelled(class_239 target, class_1799 held) {
        player.equipStack(class_1304.field_6173, held);
        MinecraftMixin minecraft = new MinecraftMixin() { };
        minecraft.field_1765 = target;
        CallbackInfo ci = new CallbackInfo("startUseItem", true);
        minecraft.startUseItem(ci);
        return ci.isCancelled();
    }

    @Test
    void itemUseOnAntiAnimationBlocks() {
        client.field_1687.setBlockState(POS, noteBlock(Instrument.BANJO, 1));
        class_3965 hit = new class_3965(POS);
        class_1799 blockItem = new class_1799(new class_1747(class_2246.field_10179));

        // On the custom note block an empty hand is cancelled while items pass, but in game mode
        // class_1934.field_9216 a block item is cancelled too.
        assertTrue(useCancelled(hit, class_1799.field_8037), "empty hand");
        assertFalse(useCancelled(hit, new class_1799(class_1802.field_8407)), "custom block item");
        assertFalse(useCancelled(hit, blockItem), "block item");
        client.field_1761.setGameMode(class_1934.field_9216);
        assertTrue(useCancelled(hit, blockItem), "block item in adventure mode");

        // A missed hit and a hit on another position are not cancelled.
        assertFalse(useCancelled(class_3965.missed(POS), class_1799.field_8037), "a miss is not a block target");
        assertFalse(useCancelled(new class_3965(POS.method_10074()), class_1799.field_8037), "another block");
        ModTestSupport.config().blockFixes = false;
        assertFalse(useCancelled(hit, class_1799.field_8037), "option off");
    }

    @Test
    void customBlockStateValuesPairWithTheirKeys() {
        // The registry block has attached true and disarmed false; a state with the two values
        // swapped must not match, so each value is checked against its own key.
        RemoteRegistry registry = OriginUtil.GSON.fromJson(
                "{\"blocks\":{\"hook\":{\"state\":{\"attached\":true,\"disarmed\":false}}}}", RemoteRegistry.class);
        Map<class_2769<?>, Comparable<?>> swapped = new HashMap<>();
        swapped.put(new class_2769<Boolean>("attached"), false);
        swapped.put(new class_2769<Boolean>("disarmed"), true);
        assertTrue(registry.getBlock(new class_2680(class_2246.field_10589, swapped)).isEmpty());
    }

    /**
     * Like useCancelled, but also hands the mixin the client's field_1687 so the hook sees the
     * blocks set there.
     */
    private boolean attackCancelled(class_239 target) {
        MinecraftMixin minecraft = new MinecraftMixin() { };
        minecraft.field_1765 = target;
        minecraft.field_1687 = client.field_1687;
        CallbackInfo ci = new CallbackInfo("startAttack", true);
        minecraft.startAttack(ci);
        return ci.isCancelled();
    }

    @Test
    void attackOnInteractableCustomBlocks() {
        // planterSneak is set explicitly, and breaking is marked in progress so the test can see
        // the hook stop it.
        ModTestSupport.config().planterSneak = true;
        client.field_1687.setBlockState(POS, noteBlock(Instrument.BANJO, 1));
        client.field_1687.setBlockState(POS.method_10074(), noteBlock(Instrument.BASEDRUM, 2));
        client.field_1761.setBreakingBlock(true);

        assertTrue(attackCancelled(new class_3965(POS)), "planter");
        assertFalse(client.field_1761.method_2923(), "breaking stopped");
        // The BASEDRUM block counts as a crate, which is not interactable, so attacking it goes
        // ahead.
        assertFalse(attackCancelled(new class_3965(POS.method_10074())), "crate is not interactable");

        class_1533 frame = new class_1533(client.field_1687);
        // The frame sits centred just above the planter's top, 1.03 over its base, so it counts as
        // resting on it; attacks on it are cancelled only while it is empty.
        frame.setPosition(POS.getX() + 0.5, POS.getY() + 1.03, POS.getZ() + 0.5);
        assertTrue(attackCancelled(new class_3966(frame)), "empty frame on a planter");
        frame.setHeldItemStack(new class_1799(class_1802.field_8407));
        assertFalse(attackCancelled(new class_3966(frame)), "frame holding an item");

        // Sneaking with an empty hand lets the attack through, as does turning planterSneak off.
        player.setSneaking(true);
        assertFalse(attackCancelled(new class_3965(POS)), "sneaking with an empty hand");
        player.setSneaking(false);
        ModTestSupport.config().planterSneak = false;
        assertFalse(attackCancelled(new class_3965(POS)), "option off");
    }
}
