/*
 * Holds the bodies of the client mixin hooks. Each hook is named after its mixin and target
 * method, and the mixins call it through the shared INSTANCE. Most hooks first check
 * OriginUtil.isConnected() and a flag in the loader's config. Only when both pass do they change
 * the outcome, by setting a callback return value, cancelling, or skipping a Runnable that stands
 * for the original behaviour; otherwise the vanilla path runs unchanged. The armor stand hooks
 * share state: ArmorStandMixin$tick copies the current poses into last-pose vectors, and the
 * setupAnim hooks read them back through ArmorStandExtensions to interpolate.
 */
package com.obbeza.enhanced.core.mixin;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.AntiAdvertiseFeature;
import com.obbeza.enhanced.core.feature.AuctionPingFeature;
import com.obbeza.enhanced.core.networking.NetworkHandler;
import com.obbeza.enhanced.core.util.ArmorStandExtensions;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Collection;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.class_1160;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1533;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2379;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2635;
import net.minecraft.class_2658;
import net.minecraft.class_2680;
import net.minecraft.class_2901;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3281;
import net.minecraft.class_3288;
import net.minecraft.class_344;
import net.minecraft.class_366;
import net.minecraft.class_367;
import net.minecraft.class_368;
import net.minecraft.class_370;
import net.minecraft.class_372;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_408;
import net.minecraft.class_4184;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5352;
import net.minecraft.class_5498;
import net.minecraft.class_630;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.class_809;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class MixinHandler {
    /**
     * A single shared instance that holds no fields, so every hook reads the live config at the
     * moment it is called.
     */
    public static MixinHandler INSTANCE = new MixinHandler();

    /**
     * Returning defaultState discards whatever the placement context would have chosen. While
     * connected with block fixes on, the block is always placed in its default state.
     */
    public void NoteBlockMixin$getStateForPlacement(class_1750 blockPlaceContext, class_2680 defaultState, CallbackInfoReturnable<class_2680> cir) {
        if (!OriginUtil.isConnected()) return;
        if (OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) {
            cir.setReturnValue(defaultState);
        }
    }

    /**
     * Returning the block's own current state means neighbour changes never alter it on the client
     * while the fix applies.
     */
    public void NoteBlockMixin$updateShape(class_2680 blockState, class_2350 direction, class_2680 blockState2, class_1936 levelAccessor, class_2338 blockPos, class_2338 blockPos2, CallbackInfoReturnable<class_2680> cir) {
        if (!OriginUtil.isConnected()) return;
        if (OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) {
            cir.setReturnValue(blockState);
        }
    }

    /**
     * Uses the same pattern as the note block placement hook: the passed-in state wins over any
     * state derived from context.
     */
    public void TripWireBlockMixin$getStateForPlacement(final class_1750 context, final class_2680 state, final CallbackInfoReturnable<class_2680> cir) {
        if (!OriginUtil.isConnected()) return;
        if (OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) {
            cir.setReturnValue(state);
        }
    }
    /**
     * Returns the existing state unchanged, so a change in a neighbouring block never rewrites
     * this block's state.
     */
    public void TripWireBlockMixin$updateShape(final class_2680 state, final class_2350 direction, final class_2680 newState, final class_1936 world, final class_2338 pos, final class_2338 posFrom, final CallbackInfoReturnable<class_2680> cir) {
        if (!OriginUtil.isConnected()) return;
        if (OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) {
            cir.setReturnValue(state);
        }
    }

    /**
     * Cancelling here skips the target's placement side effects entirely. onRemove below does the
     * same on removal, so both ends of the block's lifecycle are suppressed together.
     */
    public void TripWireBlockMixin$onPlace(final class_2680 state, final class_1937 world, final class_2338 pos, final class_2680 oldState, final boolean notify, final CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        if (OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) {
            ci.cancel();
        }
    }
    public void TripWireBlockMixin$onRemove(final class_2680 state, final class_1937 world, final class_2338 pos, final class_2680 newState, final boolean moved, final CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        if (OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) {
            ci.cancel();
        }
    }

    /**
     * Hands one extra 20x20 button to the consumer, placed relative to the screen size. For
     * example, width 854 and height 480 give x = 427 - 126 = 301 and y = 120 + 96 - 16 = 200. The
     * remaining numeric arguments and the texture identifier go to the class_344 constructor as
     * written.
     */
    public void PauseScreenMixin$init(int width, int height, class_4185.class_4241 press, class_4185.class_5316 tooltip, Consumer<class_4185> consumer, CallbackInfo ci) {
        if(!OriginUtil.isConnected()) return;
        consumer.accept(new class_344(width / 2 - 126, height / 4 + 96 - 16, 20, 20, 0, 0, 20, new class_2960("originsenhanced", "textures/gui/widgets.png"), 20, 40, press, tooltip, class_2585.field_24366));
    }

    public void TitleScreenMixin$sendToast(class_4587 poseStack, int mouseX, int mouseY, float tickDelta, TitleScreenAccessor accessor, String updateUrl, CallbackInfo ci) {
        // The flag is set before the version check, so later calls on the same accessor skip this
        // block and the toast appears at most once.
        if(!accessor.getUpdateChecked()) {
            accessor.setUpdateChecked(true);
            // A null latest version means no version is known, so the failure text is chosen;
            // otherwise the toast text receives the version and updateUrl as arguments.
            if(!OriginsEnhanced.getLoader().isUpdated())
                class_310.method_1551().method_1566().method_1999(
                        class_370.method_29047(
                                class_310.method_1551(),
                                class_370.class_371.field_2218,
                                new class_2585(OriginsEnhanced.getLoader().getName()),
                                OriginsEnhanced.getLoader().getLatestVersion() == null ? new class_2588("text.originsenhanced.update_feature.toast.failed") : new class_2588("text.originsenhanced.update_feature.toast", OriginsEnhanced.getLoader().getLatestVersion(), updateUrl)));
        }
    }

    /**
     * Runs without a connection check, so the loader sees every login success and decides for
     * itself what to do with the packet.
     */
    public void ClientHandshakePacketListenerImplMixin$onLoginSuccess(class_2901 packet, CallbackInfo ci) {
        OriginsEnhanced.getLoader().postLoginSuccess(packet);
    }

    public void ClientPacketListenerMixin$handleCustomPayload(class_2658 packet, CallbackInfo ci) {
        // NetworkHandler.read gets the packet's identifier and payload. A true result means the
        // packet was consumed and vanilla handling is cancelled; false leaves it to vanilla.
        if (NetworkHandler.INSTANCE.read(packet.method_11456(), packet.method_11458())) {
            ci.cancel();
        }
    }

    public void ClientPacketListenerMixin$handleChat(class_2635 packet, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        // The auction ping handler sees every chat message first, including messages that the
        // anti-advertise check then blocks.
        AuctionPingFeature.INSTANCE.handle(packet.method_11388());
        // AntiAdvertiseFeature returns false for a message to drop; that message is logged with
        // its text and never reaches vanilla chat handling.
        if (!AntiAdvertiseFeature.INSTANCE.handle(packet.method_11388())) {
            OriginsEnhanced.getLogger().info("Blocked Message [POTENTIALLY SPAM]: " + packet.method_11388().getString());
            ci.cancel();
        }
    }

    /**
     * Replaces vanilla posing for the armor layer. Each part is set by interpolating between the
     * pose saved in tick and the entity's current pose, and the hat copies the head. The pivots
     * for the head and the legs are then reset to fixed values: the legs sit at x = ±1.9 and y =
     * 11. Cancelling at the end keeps vanilla from overwriting these values.
     */
    public void ArmorStandArmorModelMixin$setupAnim(class_1531 armorStandEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, class_630 head, class_630 hat, class_630 body, class_630 leftArm, class_630 rightArm, class_630 leftLeg, class_630 rightLeg, CallbackInfo ci) {
        if (OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled()) {
            ArmorStandExtensions extensions = (ArmorStandExtensions) armorStandEntity;
            OriginUtil.interpolateArmorStand(head, extensions.getLastHeadPose(), armorStandEntity.method_6921());
            head.method_2851(0.0F, 1.0F, 0.0F);
            hat.method_17138(head);

            OriginUtil.interpolateArmorStand(body, extensions.getLastBodyPose(), armorStandEntity.method_6923());
            OriginUtil.interpolateArmorStand(leftArm, extensions.getLastLeftArmPose(), armorStandEntity.method_6930());
            OriginUtil.interpolateArmorStand(rightArm, extensions.getLastRightArmPose(), armorStandEntity.method_6903());
            OriginUtil.interpolateArmorStand(leftLeg, extensions.getLastLeftLegPose(), armorStandEntity.method_6917());
            leftLeg.method_2851(1.9F, 11.0F, 0.0F);
            OriginUtil.interpolateArmorStand(rightLeg, extensions.getLastRightLegPose(), armorStandEntity.method_6900());
            rightLeg.method_2851(-1.9F, 11.0F, 0.0F);

            ci.cancel();
        }
    }

    /**
     * runSuper applies the parent model's posing first, and this code then overrides the arm
     * visibility, the base plate visibility and the leg pivots. Leg y is 12 here, while the armor
     * layer uses 11. All three sticks follow the body pose, so they move with the interpolated
     * body. The hook cancels only when interpolation is enabled.
     */
    public void ArmorStandModelMixin$setupAnim(class_1531 armorStandEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, class_630 leftArm, class_630 rightArm, class_630 basePlate, class_630 leftLeg, class_630 rightLeg, class_630 bodyStick1, class_630 bodyStick2, class_630 shoulderStick, Runnable runSuper, CallbackInfo ci) {
        if (OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled()) {
            runSuper.run();

            leftArm.field_3665 = armorStandEntity.method_6929();
            rightArm.field_3665 = armorStandEntity.method_6929();
            basePlate.field_3665 = !armorStandEntity.method_6901();

            leftLeg.method_2851(1.9F, 12.0F, 0.0F);
            rightLeg.method_2851(-1.9F, 12.0F, 0.0F);

            ArmorStandExtensions extensions = (ArmorStandExtensions) armorStandEntity;
            OriginUtil.interpolateArmorStand(bodyStick1, extensions.getLastBodyPose(), armorStandEntity.method_6923());
            OriginUtil.interpolateArmorStand(bodyStick2, extensions.getLastBodyPose(), armorStandEntity.method_6923());
            OriginUtil.interpolateArmorStand(shoulderStick, extensions.getLastBodyPose(), armorStandEntity.method_6923());

            ci.cancel();
        }
    }

    /**
     * Name hiding applies only while the HUD is hidden; otherwise the vanilla result stands.
     */
    public void ArmorStandRendererMixin$shouldShowName(class_1531 armorStandEntity, CallbackInfoReturnable<Boolean> cir) {
        if (!class_310.method_1498()) {
            // When this flag is off, cir is left alone, so the vanilla decision stands.
            if (OriginsEnhanced.getLoader().getConfig().isHideAllNamesEnabled())
                cir.setReturnValue(false);
        }
    }

    /**
     * runSuper is the original render. Every branch calls it exactly once, except when the armor
     * stand is to be skipped.
     */
    public void ArmorStandRendererMixin$render(class_1531 entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, Runnable runSuper) {
        if (!OriginUtil.isConnected()) { runSuper.run(); return; }
        // In first person, skip armor stands ridden by the local player
        if (OriginsEnhanced.getLoader().getConfig().isHideSwagFirstPersonEnabled() && class_310.method_1551().field_1690.method_31044() == class_5498.field_26664) {
            // With no local player there is nothing to ride, so the stand is rendered normally.
            if (class_310.method_1551().field_1724 == null || !class_310.method_1551().field_1724.method_5626(entity))
                runSuper.run();
        } else runSuper.run();
    }

    /**
     * Fixes the field of view at 70 when the item in the class_1304.field_6169 slot is
     * class_1802.field_17519. For any other item, cir is left alone and the vanilla value applies.
     */
    public void GameRenderer$getFov(class_4184 camera, float tickDelta, boolean changingFov, class_310 minecraft, CallbackInfoReturnable<Double> cir) {
        if (minecraft.field_1724 != null && OriginUtil.isConnected()) {
            if (minecraft.field_1724.method_6118(class_1304.field_6169).method_7909() == class_1802.field_17519) {
                cir.setReturnValue(70D);
            }
        }
    }

    /**
     * Rebuilds the pack descriptor with every argument passed through unchanged except pinned,
     * which is always false. There is no connection check here.
     */
    public class_3288 ClientPackSourceMixin$unlockServerPack(String name, boolean alwaysEnabled, Supplier<class_3262> packFactory, class_2561 displayName, class_2561 description, class_3281 compatibility, class_3288.class_3289 position, boolean pinned, class_5352 source) {
        return new class_3288(name, alwaysEnabled, packFactory, displayName, description, compatibility, position, false, source);
    }

    public void MinecraftMixin$startUseItem(class_239 hitResult, CallbackInfo ci) {
        class_3965 result = (class_3965) hitResult;

        // All three client fields must be non-null before any of them is dereferenced below.
        if (class_310.method_1551().field_1687 != null && class_310.method_1551().field_1724 != null && class_310.method_1551().field_1761 != null) {
            if (!OriginUtil.isConnected()) return;
            if (OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) {
                class_1799 stack = class_310.method_1551().field_1724.method_6047();
                class_2248 block = class_310.method_1551().field_1687.method_8320(result.method_17777()).method_26204();
                // Returns early when the targeted block matches none of ANTI_ANIMATION_BLOCKS, so
                // only those blocks can have item use cancelled.
                if(OriginUtil.ANTI_ANIMATION_BLOCKS.stream().noneMatch(antiAnimationBlock -> antiAnimationBlock.method_27839(block))) return;
                // Use is cancelled unless the held item is a block item outside adventure mode, or
                // one of the custom block items.
                if(!((stack.method_7909() instanceof class_1747) && class_310.method_1551().field_1761.method_2920() != class_1934.field_9216) && OriginUtil.CUSTOM_BLOCK_ITEMS.stream().noneMatch(item -> stack.method_7909() == item))
                    ci.cancel();
            }
        }
    }

    /**
     * Tells the loader about the disconnect whenever the level is cleared, with no config or
     * connection guard.
     */
    public void MinecraftMixin$clearLevel() {
        OriginsEnhanced.getLoader().postDisconnect();
    }

    /**
     * While planter sneak is on, an attack aimed at an interactable registry block is cancelled.
     * Sneaking with an empty main hand bypasses this, so the player can still break such blocks.
     */
    public void MinecraftMixin$startAttack(@Nullable class_239 hitResult, @Nullable class_638 level, CallbackInfo ci) {
        if(!OriginUtil.isConnected()) return;
        if (OriginsEnhanced.getLoader().getConfig().isPlanterSneakEnabled()) {
            if (hitResult == null || level == null) return;
            var player = class_310.method_1551().field_1724;
            if(player != null && player.method_6047().method_7960() && player.method_5715()) return;
            class_2680 state = null;
            // Any hit type other than block or entity leaves state null, and the check below then
            // returns.
            switch(hitResult.method_17783()) {
                case field_1332: {
                    class_3965 blockHit = (class_3965) hitResult;
                    state = level.method_8320(blockHit.method_17777());
                    break;
                }
                case field_1331: {
                    class_3966 entityHit = (class_3966) hitResult;
                    // Only empty item frames count, using the block below them
                    if(!(entityHit.method_17782() instanceof class_1533)) return;
                    var frame = (class_1533) entityHit.method_17782();
                    if(!frame.method_6940().equals(class_1799.field_8037)) return;
                    // Reads the state of the block directly below the frame's block position.
                    state = level.method_8320(entityHit.method_17782().method_24515().method_10074());
                }
            }
            if(state == null) return;
            // A state the mod's registry does not know maps to null, and the attack goes ahead.
            var block = OriginsEnhanced.getRegistry().getBlock(state).orElse(null);
            if(block != null && block.isIntractable()) {
                ci.cancel();
                class_636 mode = class_310.method_1551().field_1761;
                // After cancelling, calls method_2925 on the interaction object only when its
                // method_2923 check holds.
                if(mode != null && mode.method_2923()) mode.method_2925();
            }

        }
    }

    /**
     * Mouse updates stop only while cutscene fixes are on, the local player has
     * class_1802.field_17519 in the class_1304.field_6169 slot, and the client is connected.
     */
    public void MouseHandler$updateMouse(CallbackInfo ci) {
        if (!OriginsEnhanced.getLoader().getConfig().isCutsceneFixesEnabled()) return;
        class_746 clientPlayerEntity = class_310.method_1551().field_1724;
        if (clientPlayerEntity != null && clientPlayerEntity.method_6118(class_1304.field_6169).method_7909() == class_1802.field_17519) {
            if (OriginUtil.isConnected()) {
                ci.cancel();
            }
        }
    }

    /**
     * Copies the three components of each current rotation into the matching last-pose vector,
     * which the setupAnim hooks read as the start point of the interpolation. When interpolation
     * is off, nothing is copied and the stored poses go stale, but those hooks also skip their
     * work in that case.
     */
    public void ArmorStandMixin$tick(class_2379 headPose, class_2379 bodyPose, class_2379 leftArmPose, class_2379 rightArmPose, class_2379 leftLegPose, class_2379 rightLegPose, class_1160 lastHeadPose, class_1160 lastBodyPose, class_1160 lastLeftArmPose, class_1160 lastRightArmPose, class_1160 lastLeftLegPose, class_1160 lastRightLegPose) {
        if(!OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled()) return;
        lastHeadPose.method_4949(headPose.method_10256(), headPose.method_10257(), headPose.method_10258());
        lastBodyPose.method_4949(bodyPose.method_10256(), bodyPose.method_10257(), bodyPose.method_10258());
        lastLeftArmPose.method_4949(leftArmPose.method_10256(), leftArmPose.method_10257(), leftArmPose.method_10258());
        lastRightArmPose.method_4949(rightArmPose.method_10256(), rightArmPose.method_10257(), rightArmPose.method_10258());
        lastLeftLegPose.method_4949(leftLegPose.method_10256(), leftLegPose.method_10257(), leftLegPose.method_10258());
        lastRightLegPose.method_4949(rightLegPose.method_10256(), rightLegPose.method_10257(), rightLegPose.method_10258());
    }

    public class_238 ArmorStandMixin$getBoundingBoxForCulling(class_238 boundingBox, class_238 superBoundingBox) {
        // The box for culling comes from the entity's own box through method_1014 with 4.5. There
        // is no connection check, so the setting applies on any server.
        if(OriginsEnhanced.getLoader().getConfig().isExpandModelBoundingBoxEnabled())
            return boundingBox.method_1014(4.5);
        return superBoundingBox;
    }

    public class_238 ItemFrameMixin$getBoundingBoxForCulling(class_238 boundingBox, class_238 superBoundingBox) {
        // Mirrors the armor stand culling hook, using the same 4.5 argument and the same fallback
        // to superBoundingBox.
        if(OriginsEnhanced.getLoader().getConfig().isExpandModelBoundingBoxEnabled())
            return boundingBox.method_1014(4.5);
        return superBoundingBox;
    }

    public void ToastComponentMixin$addToast(class_368 toast, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        if(OriginsEnhanced.getLoader().getConfig().isDisableToastsEnabled()) {
            // Only these three toast types are dropped; any other toast is still added.
            if ((toast instanceof class_367 || toast instanceof class_366 || toast instanceof class_372)) {
                ci.cancel();
            }
        }
    }

    public void PlayerMixin$positionRider(class_1309 self, class_1297 entity, Runnable callSuper) {
        // The original positioning runs first, and the adjustment below is applied on top of its
        // result.
        callSuper.run();
        if (OriginUtil.isConnected() && OriginsEnhanced.getLoader().getConfig().isCosmeticFixesEnabled()) {
            if (self.method_5626(entity) && entity instanceof class_1531) {
                // Passes the rider's field_6283 to the ridden armor stand's method_5636.
                entity.method_5636(self.field_6283);
            }
        }
    }

    public Collection<class_640> SocialInteractionsScreenMixin$getOnlinePlayers(class_634 listener) {
        if (OriginUtil.isConnected() && OriginsEnhanced.getLoader().getConfig().isSocialInteractionFixesEnabled()) {
            // Returns a new filtered list. For example, the names Alex, :npc1 and Herobrine give a
            // list holding only Alex. When the fix is off, the listener's own collection is
            // returned as is.
            return listener.method_2880().stream().filter(info -> !info.method_2966().getName().startsWith(":") && !info.method_2966().getName().equals("Herobrine")).collect(Collectors.toList());
        }
        return listener.method_2880();
    }

    public Collection<UUID> SocialInteractionsScreenMixin$getOnlinePlayerIds(class_634 listener) {
        if (OriginUtil.isConnected() && OriginsEnhanced.getLoader().getConfig().isSocialInteractionFixesEnabled()) {
            return listener.method_31363().stream().filter(uuid -> {
                // Keeps any UUID that has no info entry, because such an entry has no name that
                // could be checked.
                var info = listener.method_2871(uuid);
                if(info == null) return true;
                return !info.method_2966().getName().startsWith(":") && !info.method_2966().getName().equals("Herobrine");
            }).collect(Collectors.toList());
        }
        return listener.method_31363();
    }

    public void ItemInHandRenderer$renderArmWithItem(class_759 itemInHandRenderer, class_1309 livingEntity, class_1799 itemStack, class_809.class_811 transformType, boolean leftHand, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        // Renders normally when not connected or when the feature is off. Items without a tag are
        // also rendered normally.
        if(!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isHideObtrusivePropsEnabled()) { itemInHandRenderer.method_3233(livingEntity, itemStack, transformType, leftHand, poseStack, multiBufferSource, packedLight); return; }
        if(itemStack.method_7969() == null) { itemInHandRenderer.method_3233(livingEntity, itemStack, transformType, leftHand, poseStack, multiBufferSource, packedLight); return; }
        // Items flagged as cosmetic are not rendered in hand
        class_2487 bukkitValues = itemStack.method_7941("PublicBukkitValues");
        // Skips rendering only when the PublicBukkitValues compound exists and its Cosmetic entry
        // reads true.
        if(bukkitValues == null || !bukkitValues.method_10577("Cosmetic")) itemInHandRenderer.method_3233(livingEntity, itemStack, transformType, leftHand, poseStack, multiBufferSource, packedLight);
    }

    public void ClientSuggestionProviderMixin$getOnlinePlayerNames(class_634 connection, CallbackInfoReturnable<Collection<String>> ci) {
        if(OriginUtil.isConnected() && OriginsEnhanced.getLoader().getConfig().isChatFixesEnabled()) {
            class_437 screen = class_310.method_1551().field_1755;
            if(screen instanceof class_408) {
                class_408 chat = (class_408) screen;
                // Input ending in a space means a new word has begun and has no prefix yet, so it
                // falls through to the default list.
                if (!chat.field_2382.method_1882().endsWith(" ")) {
                    String[] split = chat.field_2382.method_1882().split(" ");
                    String word = split[split.length - 1];
                    if (word.startsWith("@")) {
                        ci.setReturnValue(connection.method_2880().stream().filter(info -> !info.method_2966().getName().startsWith(":")).map(info -> "@" + info.method_2966().getName()).collect(Collectors.toList()));
                        return;
                    } else if (word.startsWith(":")) {
                        ci.setReturnValue(connection.method_2880().stream().map(info -> info.method_2966().getName()).filter(s -> s.startsWith(":")).collect(Collectors.toList()));
                        return;
                    }
                }
            }
            // Used for any other case, including a screen that is not the chat screen and empty
            // input, where split gives one empty word. Names starting with ":" are left out. When
            // chat fixes are off, cir is never set.
            ci.setReturnValue(connection.method_2880().stream().map(info -> info.method_2966().getName()).filter(s -> !s.startsWith(":")).collect(Collectors.toList()));
        }
    }
}
