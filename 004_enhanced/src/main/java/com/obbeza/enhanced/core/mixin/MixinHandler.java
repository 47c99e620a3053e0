/*
 * Holds the bodies of the mixin callbacks as methods on one shared instance, each named after the
 * mixin and target it serves, so the mixin classes only forward their arguments here. Many
 * handlers first require OriginUtil.isConnected() and a matching toggle from
 * OriginsEnhanced.getLoader().getConfig(), and otherwise return with no effect, leaving vanilla
 * behaviour in place. When they act, they cancel the callback, set a replacement return value,
 * return a substitute object or collection, or decide whether a passed-in Runnable for the
 * original code runs. ArmorStandMixin$tick feeds the last-pose vectors that both armor stand
 * setupAnim handlers later read through ArmorStandExtensions, so interpolation depends on tick
 * having run for that stand.
 */
package com.obbeza.enhanced.core.mixin;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.AntiAdvertiseFeature;
import com.obbeza.enhanced.core.feature.AuctionPingFeature;
import com.obbeza.enhanced.core.networking.NetworkHandler;
import com.obbeza.enhanced.core.server.RemoteRegistry;
import com.obbeza.enhanced.core.util.ArmorStandExtensions;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Collection;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.toasts.AdvancementToast;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.gui.toasts.RecipeToast;
import net.minecraft.client.gui.toasts.SystemToast;
import net.minecraft.client.gui.toasts.TutorialToast;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.settings.PointOfView;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.login.server.SLoginSuccessPacket;
import net.minecraft.network.play.server.SChatPacket;
import net.minecraft.network.play.server.SCustomPayloadPlayPacket;
import net.minecraft.resources.IPackNameDecorator;
import net.minecraft.resources.IResourcePack;
import net.minecraft.resources.PackCompatibility;
import net.minecraft.resources.ResourcePackInfo;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Rotations;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class MixinHandler {

    /**
     * Shared instance the mixin classes call into; the class declares no other fields, so every
     * handler works only on its arguments and on global game and loader state.
     */
    public static MixinHandler INSTANCE = new MixinHandler();

    /**
     * When block fixes apply, the placement result is replaced by the block's default state, so
     * nothing the vanilla placement logic derived from the context survives.
     */
    public void NoteBlockMixin$getStateForPlacement(BlockItemUseContext blockPlaceContext, BlockState defaultState, CallbackInfoReturnable<BlockState> cir) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) return;
        cir.setReturnValue(defaultState);
    }

    /**
     * Returns the incoming state unchanged, so the note block keeps its state whatever the
     * direction or neighbouring state passed in.
     */
    public void NoteBlockMixin$updateShape(BlockState blockState, Direction direction, BlockState blockState2, IWorld levelAccessor, BlockPos blockPos, BlockPos blockPos2, CallbackInfoReturnable<BlockState> cir) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) return;
        cir.setReturnValue(blockState);
    }

    /**
     * Same replacement as the note block placement hook, applied to tripwire under the same two
     * guards.
     */
    public void TripWireBlockMixin$getStateForPlacement(BlockItemUseContext blockPlaceContext, BlockState defaultState, CallbackInfoReturnable<BlockState> cir) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) return;
        cir.setReturnValue(defaultState);
    }

    /**
     * Keeps the tripwire state as it was, ignoring the neighbour change described by the other
     * arguments.
     */
    public void TripWireBlockMixin$updateShape(BlockState state, Direction direction, BlockState newState, IWorld world, BlockPos pos, BlockPos posFrom, CallbackInfoReturnable<BlockState> cir) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) return;
        cir.setReturnValue(state);
    }

    /**
     * Cancelling stops the vanilla placement side effects of tripwire from running while block
     * fixes apply.
     */
    public void TripWireBlockMixin$onPlace(BlockState state, World world, BlockPos pos, BlockState oldState, boolean notify, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) return;
        ci.cancel();
    }

    /**
     * Cancels the vanilla removal logic for tripwire under the same guards as placement.
     */
    public void TripWireBlockMixin$onRemove(BlockState state, World world, BlockPos pos, BlockState newState, boolean moved, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) return;
        ci.cancel();
    }

    public void PauseScreenMixin$init(int width, int height, Button.IPressable press, Button.ITooltip tooltip, Consumer<Button> consumer, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        // The button position is derived from the screen size: for width 320 and height 240 it
        // lands at x = 160 - 126 = 34 and y = 60 + 96 - 16 = 140; press and tooltip come from the
        // caller unchanged.
        consumer.accept(new ImageButton(
                width / 2 - 126,
                height / 4 + 96 - 16,
                20, 20, 0, 0, 20, new ResourceLocation("originsenhanced", "textures/gui/widgets.png"), 20, 40, press, tooltip, StringTextComponent.field_240750_d_));
    }

    /**
     * Shows at most one update toast per title screen accessor: the flag is set before the version
     * check, so a later render returns at once even when the loader reports it is up to date.
     */
    public void TitleScreenMixin$sendToast(MatrixStack poseStack, int mouseX, int mouseY, float tickDelta, TitleScreenAccessor accessor, String updateUrl, CallbackInfo ci) {
        if (accessor.getUpdateChecked()) return;
        accessor.setUpdateChecked(true);
        if (OriginsEnhanced.getLoader().isUpdated()) return;
        // Picks the failure text when no latest version is known, otherwise the text filled with
        // the latest version and updateUrl.
        Minecraft.func_71410_x().func_193033_an().func_192988_a(SystemToast.func_238534_a_(
                Minecraft.func_71410_x(),
                SystemToast.Type.TUTORIAL_HINT,
                new StringTextComponent(OriginsEnhanced.getLoader().getName()),
                OriginsEnhanced.getLoader().getLatestVersion() == null ?
                        new TranslationTextComponent("text.originsenhanced.update_feature.toast.failed") :
                        new TranslationTextComponent("text.originsenhanced.update_feature.toast", OriginsEnhanced.getLoader().getLatestVersion(), updateUrl)));
    }

    /**
     * Runs on every login success, with no connection or config guard, so the loader sees each
     * server joined.
     */
    public void ClientHandshakePacketListenerImplMixin$onLoginSuccess(SLoginSuccessPacket packet, CallbackInfo ci) {
        OriginsEnhanced.getLoader().postLoginSuccess(packet);
    }

    public void ClientPacketListenerMixin$handleCustomPayload(SCustomPayloadPlayPacket packet, CallbackInfo ci) {
        // NetworkHandler.read gets the payload's two parts and decides; only when it returns true
        // is vanilla handling cancelled, so payloads it does not claim still reach the game.
        if (NetworkHandler.INSTANCE.read(packet.func_149169_c(), packet.func_180735_b())) ci.cancel();
    }

    /**
     * Both features see the message only while connected; elsewhere chat is untouched.
     */
    public void ClientPacketListenerMixin$handleChat(SChatPacket packet, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        // The auction ping runs before the advertising check, so it also sees messages that are
        // then blocked.
        AuctionPingFeature.INSTANCE.handle(packet.func_148915_c());
        // AntiAdvertiseFeature.handle returning false means block: the message text is logged and
        // the vanilla chat handling is cancelled so it never shows.
        if (!AntiAdvertiseFeature.INSTANCE.handle(packet.func_148915_c())) {
            OriginsEnhanced.getLogger().info("Blocked Message [POTENTIALLY SPAM]: " + packet.func_148915_c().getString());
            ci.cancel();
        }
    }

    /**
     * Replaces the armor layer pose with one interpolated between each part's last pose from
     * ArmorStandExtensions and its current pose, then cancels so vanilla setup cannot overwrite
     * it.
     */
    public void ArmorStandArmorModelMixin$setupAnim(
            ArmorStandEntity armorStandEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            ModelRenderer head, ModelRenderer hat, ModelRenderer body,
            ModelRenderer leftArm, ModelRenderer rightArm, ModelRenderer leftLeg, ModelRenderer rightLeg,
            CallbackInfo ci) {
        if (!OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled()) return;
        ArmorStandExtensions extensions = (ArmorStandExtensions) armorStandEntity;
        OriginUtil.interpolateArmorStand(head, extensions.getLastHeadPose(), armorStandEntity.func_175418_s());
        // The head gets fixed values (0, 1, 0) after interpolation; the hat is derived from the
        // head, so it must come after this line.
        head.func_78793_a(0, 1, 0);
        hat.func_217177_a(head);

        OriginUtil.interpolateArmorStand(body, extensions.getLastBodyPose(), armorStandEntity.func_175408_t());

        OriginUtil.interpolateArmorStand(leftArm, extensions.getLastLeftArmPose(), armorStandEntity.func_175404_u());
        OriginUtil.interpolateArmorStand(rightArm, extensions.getLastRightArmPose(), armorStandEntity.func_175411_v());

        OriginUtil.interpolateArmorStand(leftLeg, extensions.getLastLeftLegPose(), armorStandEntity.func_175403_w());
        // Legs take fixed values at x 1.9 and -1.9 and 11; the base model handler below uses 12
        // for the same legs.
        leftLeg.func_78793_a(1.9F, 11.0F, 0.0F);
        OriginUtil.interpolateArmorStand(rightLeg, extensions.getLastRightLegPose(), armorStandEntity.func_175407_x());
        rightLeg.func_78793_a(-1.9F, 11.0F, 0.0F);
        ci.cancel();
    }

    /**
     * Unlike the armor layer handler, this runs the parent setup first and then overrides only the
     * parts listed here before cancelling.
     */
    public void ArmorStandModelMixin$setupAnim(ArmorStandEntity armorStandEntity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                                               ModelRenderer leftArm, ModelRenderer rightArm, ModelRenderer basePlate,
                                               ModelRenderer leftLeg, ModelRenderer rightLeg, ModelRenderer bodyStick1, ModelRenderer bodyStick2, ModelRenderer shoulderStick,
                                               Runnable runSuper,
                                               CallbackInfo ci) {
        if (!OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled()) return;
        runSuper.run();
        // Both arms and the base plate take visibility from two flags on the stand, the base plate
        // shown only when the second flag is false.
        leftArm.field_78806_j = armorStandEntity.func_175402_q();
        rightArm.field_78806_j = armorStandEntity.func_175402_q();
        basePlate.field_78806_j = !armorStandEntity.func_175414_r();
        leftLeg.func_78793_a(1.9F, 12.0F, 0.0F);
        rightLeg.func_78793_a(-1.9F, 12.0F, 0.0F);
        ArmorStandExtensions extensions = (ArmorStandExtensions) armorStandEntity;
        // All three sticks follow the body pose, so they stay aligned with the interpolated body.
        OriginUtil.interpolateArmorStand(bodyStick1, extensions.getLastBodyPose(), armorStandEntity.func_175408_t());
        OriginUtil.interpolateArmorStand(bodyStick2, extensions.getLastBodyPose(), armorStandEntity.func_175408_t());
        OriginUtil.interpolateArmorStand(shoulderStick, extensions.getLastBodyPose(), armorStandEntity.func_175408_t());
        ci.cancel();
    }

    public void ArmorStandRendererMixin$shouldShowName(ArmorStandEntity armorStandEntity, CallbackInfoReturnable<Boolean> cir) {
        // Does nothing when the static Minecraft.func_71382_s() check is true; otherwise, with
        // hide-all-names on, forces false so no armor stand name is shown.
        if (Minecraft.func_71382_s()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isHideAllNamesEnabled()) return;
        cir.setReturnValue(false);
    }

    public void ArmorStandRendererMixin$render(ArmorStandEntity entity, float entityYaw, float partialTicks, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int packedLight, Runnable runSuper) {
        if (!OriginUtil.isConnected()) return;
        // In first person with the hide option on, the stand is skipped only when the local player
        // exists and passes the func_184196_w check against it, the same relation
        // PlayerMixin$positionRider tests; every other stand still renders.
        if (OriginsEnhanced.getLoader().getConfig().isHideSwagFirstPersonEnabled() && Minecraft.func_71410_x().field_71474_y.func_243230_g() == PointOfView.FIRST_PERSON) {
            if (Minecraft.func_71410_x().field_71439_g == null || !Minecraft.func_71410_x().field_71439_g.func_184196_w(entity)) runSuper.run();
            return;
        }
        runSuper.run();
    }

    /**
     * Forces a field of view of 70 while connected and the player's head slot holds
     * Items.field_221689_cG; the same item gates the mouse handler below.
     */
    public void GameRenderer$getFov(ActiveRenderInfo camera, float tickDelta, boolean changingFov, Minecraft minecraft, CallbackInfoReturnable<Double> cir) {
        if (minecraft.field_71439_g == null) return;
        if (!OriginUtil.isConnected()) return;
        if (minecraft.field_71439_g.func_184582_a(EquipmentSlotType.HEAD).func_77973_b() != Items.field_221689_cG) return;
        cir.setReturnValue(70d);
    }

    /**
     * Rebuilds the pack info from the same arguments except the pinned flag, which is always
     * passed as false.
     */
    public ResourcePackInfo ClientPackSourceMixin$unlockServerPack(String name, boolean alwaysEnabled, Supplier<IResourcePack> packFactory, ITextComponent displayName, ITextComponent description, PackCompatibility compatibility, ResourcePackInfo.Priority direction, boolean pinned, IPackNameDecorator source) {
        return new ResourcePackInfo(name, alwaysEnabled, packFactory, displayName, description, compatibility, direction, false, source);
    }

    /**
     * Cancels item use only when block fixes apply, the targeted block matches an entry of
     * ANTI_ANIMATION_BLOCKS, and the held item is neither a block item outside adventure mode nor
     * one of CUSTOM_BLOCK_ITEMS.
     */
    public void MinecraftMixin$startUseItem(RayTraceResult hitResult, CallbackInfo ci) {
        BlockRayTraceResult result = (BlockRayTraceResult) hitResult;
        if (Minecraft.func_71410_x().field_71441_e == null) return;
        if (Minecraft.func_71410_x().field_71439_g == null) return;
        if (Minecraft.func_71410_x().field_71442_b == null) return;
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isBlockFixesEnabled()) return;
        ItemStack stack = Minecraft.func_71410_x().field_71439_g.func_184614_ca();
        Block block = Minecraft.func_71410_x().field_71441_e.func_180495_p(result.func_216350_a()).func_177230_c();
        if (OriginUtil.ANTI_ANIMATION_BLOCKS.stream().noneMatch((antiAnimationBlock) -> antiAnimationBlock.func_235332_a_(block))) return;
        // Example: holding a BlockItem in survival returns here and use proceeds; the same item in
        // adventure mode moves on to the custom item check.
        if (stack.func_77973_b() instanceof BlockItem && Minecraft.func_71410_x().field_71442_b.func_178889_l() != GameType.ADVENTURE) return;
        // The double negative returns when any CUSTOM_BLOCK_ITEMS entry is the held item, so such
        // items are always allowed to be used.
        if (!OriginUtil.CUSTOM_BLOCK_ITEMS.stream().noneMatch((item) -> stack.func_77973_b() == item)) return;
        ci.cancel();
    }

    /**
     * Called when the level is cleared, with no guard, so the loader is told of every disconnect.
     */
    public void MinecraftMixin$clearLevel() {
        OriginsEnhanced.getLoader().postDisconnect();
    }

    /**
     * Turns an attack on an interactable custom block into no attack, then conditionally calls the
     * controller, while the planter sneak option is on.
     */
    public void MinecraftMixin$startAttack(@Nullable RayTraceResult hitResult, @Nullable ClientWorld level, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isPlanterSneakEnabled()) return;
        if (hitResult == null) return;
        if (level == null) return;
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            // A player whose held stack passes func_190926_b and who passes func_225608_bj_ keeps
            // the vanilla attack.
            if (player.func_184614_ca().func_190926_b() && player.func_225608_bj_()) return;
        }

        BlockState state = null;

        switch (hitResult.func_216346_c()) {
            case BLOCK: {
                BlockRayTraceResult blockHit = (BlockRayTraceResult) hitResult;
                state = level.func_180495_p(blockHit.func_216350_a());
                break;
            }
            case ENTITY: {
                // Only an item frame whose item equals ItemStack.field_190927_a counts; the state
                // is then read at the position derived from the frame's position by func_177977_b.
                EntityRayTraceResult entityHit = (EntityRayTraceResult) hitResult;
                if (!(entityHit.func_216348_a() instanceof ItemFrameEntity)) return;
                ItemFrameEntity frame = ((ItemFrameEntity) entityHit.func_216348_a());
                if (!frame.func_82335_i().equals(ItemStack.field_190927_a)) return;
                state = level.func_180495_p(entityHit.func_216348_a().func_233580_cy_().func_177977_b());
                break;
            }
            // Miss results leave state null and fall out at the null check below.
            default:
                break;
        }

        if (state == null) return;

        // The block state is looked up in the server-provided registry; states with no custom
        // block, or one that is not intractable, keep the vanilla attack.
        RemoteRegistry.CustomBlock block = OriginsEnhanced.getRegistry().getBlock(state).orElse(null);

        if (block == null) return;
        if (!block.isIntractable()) return;
        // The attack is cancelled before the controller checks, so it stays cancelled even when
        // the controller is null or func_181040_m returns false.
        ci.cancel();

        PlayerController mode = Minecraft.func_71410_x().field_71442_b;
        if (mode == null) return;
        if (!mode.func_181040_m()) return;
        mode.func_78767_c();
    }

    /**
     * With cutscene fixes on, mouse updates are cancelled while connected and the head slot holds
     * the same item that fixes the field of view above.
     */
    public void MouseHandler$updateMouse(CallbackInfo ci) {
        if (!OriginsEnhanced.getLoader().getConfig().isCutsceneFixesEnabled()) return;
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) return;
        if (player.func_184582_a(EquipmentSlotType.HEAD).func_77973_b() != Items.field_221689_cG) return;
        if (!OriginUtil.isConnected()) return;
        ci.cancel();
    }

    /**
     * Passes the three components of each current pose to the matching last-pose vector, giving
     * the setupAnim handlers a previous value to interpolate from.
     */
    public void ArmorStandMixin$tick(
            Rotations headPose, Rotations bodyPose, Rotations leftArmPose,
            Rotations rightArmPose, Rotations leftLegPose, Rotations rightLegPose,
            Vector3f lastHeadPose, Vector3f lastBodyPose, Vector3f lastLeftArmPose,
            Vector3f lastRightArmPose, Vector3f lastLeftLegPose, Vector3f lastRightLegPose
    ) {
        if (!OriginsEnhanced.getLoader().getConfig().isArmorStandInterpolationEnabled()) return;
        lastHeadPose.func_195905_a(headPose.func_179415_b(), headPose.func_179416_c(), headPose.func_179413_d());
        lastBodyPose.func_195905_a(bodyPose.func_179415_b(), bodyPose.func_179416_c(), bodyPose.func_179413_d());
        lastLeftArmPose.func_195905_a(leftArmPose.func_179415_b(), leftArmPose.func_179416_c(), leftArmPose.func_179413_d());
        lastRightArmPose.func_195905_a(rightArmPose.func_179415_b(), rightArmPose.func_179416_c(), rightArmPose.func_179413_d());
        lastLeftLegPose.func_195905_a(leftLegPose.func_179415_b(), leftLegPose.func_179416_c(), leftLegPose.func_179413_d());
        lastRightLegPose.func_195905_a(rightLegPose.func_179415_b(), rightLegPose.func_179416_c(), rightLegPose.func_179413_d());
    }

    /**
     * With expanded bounding boxes on, culling uses a box derived from the stand's own box with
     * 4.5; otherwise the unmodified parent result is returned.
     */
    public AxisAlignedBB ArmorStandMixin$getBoundingBoxForCulling(AxisAlignedBB boundingBox, AxisAlignedBB superBoundingBox) {
        if (OriginsEnhanced.getLoader().getConfig().isExpandModelBoundingBoxEnabled()) {
            return boundingBox.func_186662_g(4.5D);
        }
        return superBoundingBox;
    }

    /**
     * Identical rule to the armor stand culling box, applied to item frames.
     */
    public AxisAlignedBB ItemFrameMixin$getBoundingBoxForCulling(AxisAlignedBB boundingBox, AxisAlignedBB superBoundingBox) {
        if (OriginsEnhanced.getLoader().getConfig().isExpandModelBoundingBoxEnabled()) {
            return boundingBox.func_186662_g(4.5D);
        }
        return superBoundingBox;
    }

    public void ToastComponentMixin$addToast(IToast toast, CallbackInfo ci) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isDisableToastsEnabled()) return;
        // Only advancement, recipe and tutorial toasts are cancelled; system toasts such as the
        // update notice still show.
        if (toast instanceof AdvancementToast || toast instanceof RecipeToast || toast instanceof TutorialToast) ci.cancel();
    }

    /**
     * Refresh and sync the yaw of the Cosmetic Armor Stands with the player.
     *
     * @param self      Mixin Self (LivingEntity)
     * @param entity    Target Entity
     * @param callSuper Original positioning
     */
    public void PlayerMixin$positionRider(LivingEntity self, Entity entity, Runnable callSuper) {
        // The original positioning runs first and unconditionally, so the rider is always placed
        // and only its yaw is adjusted afterwards.
        callSuper.run();

        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isCosmeticFixesEnabled()) return;
        if (!self.func_184196_w(entity)) return;
        if (!(entity instanceof ArmorStandEntity)) return;

        // The stand's yaw is set from the rider-owning entity's field_70761_aq, so it turns with
        // the player each time the rider is positioned.
        entity.func_181013_g(self.field_70761_aq);
    }

    /**
     * When the fix applies, entries whose profile name starts with ":" or equals "Herobrine" are
     * dropped into a new list; otherwise the listener's own collection is returned.
     */
    public Collection<NetworkPlayerInfo> SocialInteractionsScreenMixin$getOnlinePlayers(ClientPlayNetHandler listener) {
        if (!OriginUtil.isConnected()) return listener.func_175106_d();
        if (!OriginsEnhanced.getLoader().getConfig().isSocialInteractionFixesEnabled()) return listener.func_175106_d();
        return listener.func_175106_d()
                .stream()
                .filter(
                        info -> {
                            return !info.func_178845_a().getName().startsWith(":") && !info.func_178845_a().getName().equals("Herobrine");
                        }
                ).collect(Collectors.toList());
    }

    public Collection<UUID> SocialInteractionsScreenMixin$getOnlinePlayerIds(ClientPlayNetHandler listener) {
        if (!OriginUtil.isConnected()) return listener.func_244695_f();
        if (!OriginsEnhanced.getLoader().getConfig().isSocialInteractionFixesEnabled()) return listener.func_244695_f();
        return listener.func_244695_f()
                .stream()
                .filter(
                        uuid -> {
                            // An id with no player info is kept, because no name exists to test
                            // against the filter.
                            NetworkPlayerInfo info = listener.func_175102_a(uuid);
                            if (info == null) return true;
                            return !info.func_178845_a().getName().startsWith(":") && !info.func_178845_a().getName().equals("Herobrine");
                        }
                )
                .collect(Collectors.toList());
    }

    /**
     * This is the only render path, so returning without calling func_228397_a_ hides the item;
     * that happens only while connected, with the option on, and for a stack whose
     * PublicBukkitValues tag has Cosmetic true.
     */
    public void ItemInHandRenderer$renderArmWithItem(FirstPersonRenderer itemInHandRenderer, LivingEntity livingEntity, ItemStack itemStack, ItemCameraTransforms.TransformType transformType, boolean leftHanded, MatrixStack poseStack, IRenderTypeBuffer multiBufferSource, int packedLight) {
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isHideObtrusivePropsEnabled()) {
            itemInHandRenderer.func_228397_a_(livingEntity, itemStack, transformType, leftHanded, poseStack, multiBufferSource, packedLight);
            return;
        }
        // Stacks with no tag at all render normally without a tag lookup.
        if (itemStack.func_77978_p() == null) {
            itemInHandRenderer.func_228397_a_(livingEntity, itemStack, transformType, leftHanded, poseStack, multiBufferSource, packedLight);
            return;
        }
        CompoundNBT bukkitValues = itemStack.func_179543_a("PublicBukkitValues");
        if (bukkitValues == null || !bukkitValues.func_74767_n("Cosmetic")) itemInHandRenderer.func_228397_a_(livingEntity, itemStack, transformType, leftHanded, poseStack, multiBufferSource, packedLight);
    }

    /**
     * Suggests names from the last word of the chat input while chat fixes apply; any other screen
     * falls through to the default list of names not starting with ":".
     */
    public void ClientSuggestionProviderMixin$getOnlinePlayerNames(ClientPlayNetHandler connection, CallbackInfoReturnable<Collection<String>> ci) {
        if (!OriginUtil.isConnected()) return;
        if (!OriginsEnhanced.getLoader().getConfig().isChatFixesEnabled()) return;
        Screen screen = Minecraft.func_71410_x().field_71462_r;
        if (screen instanceof ChatScreen) {
            ChatScreen chat = (ChatScreen) screen;
            String[] split = chat.field_146415_a.func_146179_b().split(" ");
            // Splitting trailing spaces away can give an empty array, for example for "   "; then
            // the word is empty and, since the text ends with a space, the default list is used.
            String word = split.length == 0 ? "" : split[split.length - 1];
            if (!chat.field_146415_a.func_146179_b().endsWith(" ")) {
                // Example: input "hi @Al" gives word "@Al", so every name not starting with ":" is
                // offered with a leading "@".
                if (word.startsWith("@")) {
                    ci.setReturnValue(connection.func_175106_d().stream().filter(info -> !info.func_178845_a().getName().startsWith(":")).map(info -> "@" + info.func_178845_a().getName()).collect(Collectors.toList()));
                    return;
                }
                // Example: input "hi :" gives word ":", so only names starting with ":" are
                // offered; these are excluded from every other list.
                if (word.startsWith(":")) {
                    ci.setReturnValue(connection.func_175106_d().stream().map(info -> info.func_178845_a().getName()).filter(s -> s.startsWith(":")).collect(Collectors.toList()));
                    return;
                }
            }
        }
        ci.setReturnValue(connection.func_175106_d().stream().map(info -> info.func_178845_a().getName()).filter(s -> !s.startsWith(":")).collect(Collectors.toList()));
    }
}
