/*
 * Exercises render and entity hooks: armor stand pose smoothing, larger culling boxes, name and
 * rider visibility, cosmetic passengers, cutscene view handling and hiding cosmetic items in hand.
 * Stand gives a class_1531 the stored last-pose accessors of ArmorStandExtensions, so the model
 * hooks can blend from last to current pose by the client's tick delta. Hooks are reached through
 * MixinHandler.INSTANCE or anonymous subclasses of the mixin classes, and each test checks that
 * its config flag, or leaving the server, turns the behaviour off.
 */
package com.obbeza.enhanced.core.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbeza.enhanced.ModTestSupport;
import com.obbeza.enhanced.core.util.ArmorStandExtensions;
import com.obbeza.enhanced.fabric.mixin.client.MouseHandlerMixin;
import com.obbeza.enhanced.fabric.mixin.client.renderer.entity.ArmorStandRendererMixin;
import com.obbeza.enhanced.fabric.mixin.client.renderer.entity.model.ArmorStandArmorModelMixin;
import com.obbeza.enhanced.fabric.mixin.entity.decoration.ArmorStandMixin;
import com.obbeza.enhanced.fabric.mixin.entity.decoration.ItemFrameMixin;
import com.obbeza.enhanced.fabric.mixin.world.entity.player.PlayerMixin;

import java.util.List;

import net.minecraft.class_1160;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2379;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_548;
import net.minecraft.class_5498;
import net.minecraft.class_630;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.class_809;
import net.minecraft.class_898;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class RenderHooksTest {
    /**
     * Converts degrees to radians, the unit model part rotations are compared in.
     */
    private static final float DEGREE = (float) (Math.PI / 180D);
    private final MixinHandler hooks = MixinHandler.INSTANCE;
    private class_310 client;
    private class_746 player;

    /** An armor stand as the game has it once ArmorStandMixin is applied. */
    static class Stand extends class_1531 implements ArmorStandExtensions {
        /**
         * Head and body get their own last-pose vectors while all four limbs share one, since the
         * assertions read only head and body blends.
         */
        final class_1160 head = new class_1160();
        final class_1160 body = new class_1160();
        final class_1160 other = new class_1160();

        Stand(class_1937 world) {
            super(world);
        }

        @Override public class_1160 getLastHeadPose() { return head; }
        @Override public class_1160 getLastBodyPose() { return body; }
        @Override public class_1160 getLastLeftArmPose() { return other; }
        @Override public class_1160 getLastRightArmPose() { return other; }
        @Override public class_1160 getLastLeftLegPose() { return other; }
        @Override public class_1160 getLastRightLegPose() { return other; }
    }

    @BeforeEach
    void join() {
        client = ModTestSupport.startMod();
        player = ModTestSupport.joinServer(client);
    }

    @Test
    void previousPoseStoredEachTick() {
        // The tick hook should copy the current head rotation (10, 20, 30) into lastHead; one pose
        // fills every other current slot and one vector every other last slot.
        class_2379 head = new class_2379(10, 20, 30);
        class_2379 pose = new class_2379(1, 2, 3);
        class_1160 lastHead = new class_1160();
        class_1160 lastOther = new class_1160();
        hooks.ArmorStandMixin$tick(head, pose, pose, pose, pose, pose, lastHead, lastOther, lastOther, lastOther, lastOther, lastOther);
        assertEquals(List.of(10f, 20f, 30f), List.of(lastHead.method_4943(), lastHead.method_4945(), lastHead.method_4947()));

        // With interpolation off lastHead keeps 10 instead of taking the 1 from the new pose.
        ModTestSupport.config().armorStandInterpolation = false;
        hooks.ArmorStandMixin$tick(pose, pose, pose, pose, pose, pose, lastHead, lastOther, lastOther, lastOther, lastOther, lastOther);
        assertEquals(10f, lastHead.method_4943());
    }

    @Test
    void modelsBlendPreviousToCurrentPose() {
        Stand stand = new Stand(client.field_1687);
        // The head goes from last 0 to current 90 and the body from last -170 to current 170,
        // blended at tick delta 0.5.
        stand.setHeadPose(new class_2379(90, 0, 0));
        stand.setBodyPose(new class_2379(0, 170, 0));
        stand.body.method_4949(0, -170, 0);
        client.setTickDelta(0.5f);

        ArmorStandArmorModelMixin armorModel = new ArmorStandArmorModelMixin(1f) { };
        CallbackInfo ci = new CallbackInfo("setupAnim", true);
        armorModel.setupAnim(stand, 0, 0, 0, 0, 0, ci);
        assertTrue(ci.isCancelled());
        // Both parts read 45 degrees, halfway from 0 to 90.
        assertEquals(45 * DEGREE, armorModel.field_3398.field_3654, 1e-5);
        assertEquals(45 * DEGREE, armorModel.field_3394.field_3654, 1e-5);
        // The shorter way round: from -170 through 180 to 170.
        assertEquals(180 * DEGREE, Math.abs(armorModel.field_3391.field_3675), 1e-5);

        class_630 leftArm = new class_630();
        class_630 basePlate = new class_630();
        class_630 bodyStick = new class_630();
        stand.setHideBasePlate(true);
        boolean[] superRan = {false};
        CallbackInfo standCi = new CallbackInfo("setupAnim", true);
        // The stand model hook takes its parts as separate class_630 arguments plus a runnable for
        // the super call, which it must run before cancelling.
        hooks.ArmorStandModelMixin$setupAnim(stand, 0, 0, 0, 0, leftArm, new class_630(), basePlate, new class_630(), new class_630(),
                bodyStick, new class_630(), new class_630(), () -> superRan[0] = true, standCi);
        assertTrue(superRan[0] && standCi.isCancelled());
        assertFalse(leftArm.field_3665);
        assertFalse(basePlate.field_3665);
        // The body stick takes the same blended 180-degree body angle as the armor model.
        assertEquals(180 * DEGREE, Math.abs(bodyStick.field_3675), 1e-5);

        // With interpolation off the armor model hook does not cancel, so vanilla setupAnim runs.
        ModTestSupport.config().armorStandInterpolation = false;
        CallbackInfo vanilla = new CallbackInfo("setupAnim", true);
        armorModel.setupAnim(stand, 0, 0, 0, 0, 0, vanilla);
        assertFalse(vanilla.isCancelled());
    }

    @Test
    void largerCullingBoxes() {
        class_238 box = new class_238(0, 0, 0, 1, 2, 1);
        ArmorStandMixin stand = new ArmorStandMixin(new class_1299<>(), client.field_1687) { };
        stand.setBoundingBox(box);
        ItemFrameMixin frame = new ItemFrameMixin(new class_1299<>(), client.field_1687) { };
        frame.setBoundingBox(box);

        // Each side grows by 4.5: the box from (0, 0, 0) to (1, 2, 1) becomes (-4.5, -4.5, -4.5)
        // to (5.5, 6.5, 5.5).
        assertEquals(new class_238(-4.5, -4.5, -4.5, 5.5, 6.5, 5.5), stand.method_5830());
        assertEquals(new class_238(-4.5, -4.5, -4.5, 5.5, 6.5, 5.5), frame.method_5830());
        // With the option off the culling box is the plain bounding box.
        ModTestSupport.config().expandModelBoundingBox = false;
        assertEquals(box, stand.method_5830());
        assertEquals(box, frame.method_5830());
    }

    @Test
    void namesHiddenWhileTheHudIsHidden() {
        ArmorStandRendererMixin renderer = new ArmorStandRendererMixin(new class_898(), new class_548(0f), 0.5f) { };
        client.field_1690.hudHidden = true;
        CallbackInfoReturnable<Boolean> hidden = new CallbackInfoReturnable<>("shouldShowName", true);
        renderer.shouldShowName(new class_1531(client.field_1687), hidden);
        // With the HUD hidden the hook forces false; with it shown the value stays null so the
        // normal rule decides.
        assertEquals(false, hidden.getReturnValue());

        client.field_1690.hudHidden = false;
        CallbackInfoReturnable<Boolean> shown = new CallbackInfoReturnable<>("shouldShowName", true);
        renderer.shouldShowName(new class_1531(client.field_1687), shown);
        assertNull(shown.getReturnValue());
    }

    @Test
    void ridingStandHiddenInFirstPerson() {
        ArmorStandRendererMixin renderer = new ArmorStandRendererMixin(new class_898(), new class_548(0f), 0.5f) { };
        class_1531 swag = new class_1531(client.field_1687);
        class_1531 other = new class_1531(client.field_1687);
        // Only swag rides the player; other stands alone.
        player.addPassenger(swag);

        // In the default perspective the ridden stand is skipped, so only the other one is
        // rendered.
        renderer.method_4054(swag, 0, 0, new class_4587(), null, 0);
        renderer.method_4054(other, 0, 0, new class_4587(), null, 0);
        assertEquals(List.of(other), renderer.getRenderedEntities());

        // The ridden stand is rendered in perspective field_26665, and again after switching back
        // to field_26664 once off the server, giving three renders in all.
        client.field_1690.setPerspective(class_5498.field_26665);
        renderer.method_4054(swag, 0, 0, new class_4587(), null, 0);
        client.field_1690.setPerspective(class_5498.field_26664);
        client.setCurrentServerEntry(null);
        renderer.method_4054(swag, 0, 0, new class_4587(), null, 0);
        assertEquals(List.of(other, swag, swag), renderer.getRenderedEntities());
    }

    @Test
    void cosmeticRiderTurnsWithThePlayer() {
        PlayerMixin wearer = new PlayerMixin(new class_1299<>(), client.field_1687) { };
        class_1531 cosmetic = new class_1531(client.field_1687);
        wearer.addPassenger(cosmetic);
        wearer.field_6283 = 90f;
        // Positioning the passenger copies the wearer's field_6283 of 90 onto the cosmetic stand.
        wearer.method_5865(cosmetic);
        assertEquals(90f, cosmetic.field_6283);

        // Off the server nothing is copied, so the stand keeps 90 though the wearer turned to 45.
        client.setCurrentServerEntry(null);
        wearer.field_6283 = 45f;
        wearer.method_5865(cosmetic);
        assertEquals(90f, cosmetic.field_6283);
    }

    @Test
    void cutsceneFovAndMouse() {
        // Without the head item the FOV hook sets nothing.
        CallbackInfoReturnable<Double> plain = new CallbackInfoReturnable<>("getFov", true);
        hooks.GameRenderer$getFov(new class_4184(), 0f, true, client, plain);
        assertNull(plain.getReturnValue());

        // With class_1802.field_17519 in slot class_1304.field_6169 the FOV is fixed at 70 and
        // mouse turning is cancelled.
        player.equipStack(class_1304.field_6169, new class_1799(class_1802.field_17519));
        CallbackInfoReturnable<Double> cutscene = new CallbackInfoReturnable<>("getFov", true);
        hooks.GameRenderer$getFov(new class_4184(), 0f, true, client, cutscene);
        assertEquals(70D, cutscene.getReturnValue());
        CallbackInfo mouse = new CallbackInfo("turnPlayer", true);
        new MouseHandlerMixin() { }.updateMouse(mouse);
        assertTrue(mouse.isCancelled());

        // With cutsceneFixes off mouse turning runs again.
        ModTestSupport.config().cutsceneFixes = false;
        CallbackInfo optionOff = new CallbackInfo("turnPlayer", true);
        new MouseHandlerMixin() { }.updateMouse(optionOff);
        assertFalse(optionOff.isCancelled());
    }

    /**
     * Builds a stack with an optional Cosmetic boolean under PublicBukkitValues in its tag; null
     * leaves the stack with no tag set.
     */
    private static class_1799 withCosmeticFlag(Boolean cosmetic) {
        class_1799 stack = new class_1799(class_1802.field_8407);
        if (cosmetic != null) {
            class_2487 values = new class_2487();
            values.putBoolean("Cosmetic", cosmetic);
            class_2487 tag = new class_2487();
            tag.putCompound("PublicBukkitValues", values);
            stack.setTag(tag);
        }
        return stack;
    }

    @Test
    void cosmeticItemsNotRenderedInHand() {
        class_759 renderer = new class_759();
        class_1799 cosmetic = withCosmeticFlag(true);
        // Only the stack flagged true is skipped, so two are rendered and neither is the cosmetic
        // one; a false flag renders like no flag.
        for (class_1799 stack : List.of(cosmetic, withCosmeticFlag(false), withCosmeticFlag(null))) {
            hooks.ItemInHandRenderer$renderArmWithItem(renderer, player, stack, class_809.class_811.field_4321, false, new class_4587(), null, 0);
        }
        assertEquals(2, renderer.getRenderedItems().size());
        assertFalse(renderer.getRenderedItems().stream().anyMatch(item -> item.stack() == cosmetic));

        // With hideObtrusiveProps off the cosmetic stack is rendered too, adding a third entry.
        ModTestSupport.config().hideObtrusiveProps = false;
        hooks.ItemInHandRenderer$renderArmWithItem(renderer, player, cosmetic, class_809.class_811.field_4321, false, new class_4587(), null, 0);
        assertEquals(3, renderer.getRenderedItems().size());
    }
}
