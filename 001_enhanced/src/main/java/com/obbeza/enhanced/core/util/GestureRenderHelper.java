package com.obbeza.enhanced.core.util;

import com.obbeza.enhanced.core.feature.GestureEnhancementsFeature;
import com.obbeza.enhanced.core.feature.gesture.part.GesturePartBase;
import com.obbeza.enhanced.core.mixin.client.renderer.item.ItemStackRenderStateAccessor;
import com.obbeza.enhanced.core.mixin.client.renderer.item.LayerRenderStateAccessor;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.class_10038;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_11786;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2435;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4590;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_7920;
import net.minecraft.class_804;
import net.minecraft.class_811;
import net.minecraft.class_8113;
import net.minecraft.class_8685;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

import org.joml.Vector3f;

/**
 * Helper for rendering animated gesture skull parts in item displays.
 * Contains all shared logic for extracting render state, mapping parts, and rendering gestures.
 */
@Environment(EnvType.CLIENT)
public final class GestureRenderHelper {

    /**
     * Render data stored on the display render state via Fabric's RenderStateDataKey.
     */
    @Environment(EnvType.CLIENT)
    public record GestureRenderData(
            GesturePartBase gesture,
            Supplier<class_11786.class_11787> skinSupplier,
            class_804 transform,
            class_811 displayContext
    ) {}

    private GestureRenderHelper() {}

    /** Vertical spacing between parts */
    private static final double SPACING = 1024.0;
    /** Offset subtracted from the Y translation before computing the part index */
    private static final double MAX_RANGE = 512.0;

    /** Render data key for gesture items */
    public static final RenderStateDataKey<GestureRenderData> GESTURE_KEY =
            RenderStateDataKey.create(() -> "originsenhanced:gesture_skull");

    /**
     * Maps shader part indices to gesture model IDs.
     */
    public static int mapShaderPartToModelId(int shaderPart, boolean isSlim) {
        // Parts 2 and 3 pick a different model for slim skins; any part outside 2 to 6 has no
        // model and returns -1.
        return switch (shaderPart) {
            case 2 -> isSlim ? 8 : 6;
            case 3 -> isSlim ? 9 : 7;
            case 4 -> 12;
            case 5 -> 4;
            case 6 -> 5;
            default -> -1;
        };
    }

    /**
     * Extracts gesture render state from a display render state.
     *
     * @return true if the render state was modified (caller should cancel)
     */
    public static boolean extractGestureRenderState(
            class_8113.class_8122 itemDisplay,
            class_10038 renderState
    ) {
        class_8113.class_8122.class_8226 itemState = itemDisplay.method_49782();
        if (itemState == null) return false;

        class_1799 itemStack = itemState.comp_1322();
        if (!(itemStack.method_7909() instanceof class_1747 blockItem)) return false;
        if (!(blockItem.method_7711() instanceof class_2435)) return false;

        // Get the profile from the ItemStack
        class_9296 profile = itemStack.method_58694(class_9334.field_49617);
        if (profile == null) return false;

        class_8113.class_8229 displayState = renderState.field_53305;
        if (displayState == null) return false;

        class_4590 transform = displayState.comp_1328().method_48888(renderState.field_53306);
        float transformationY = transform.method_35865().y();

        // Calculate part index based on Y offset
        int partIndexRaw = (int) -((transformationY - MAX_RANGE) / SPACING);

        // Index 0 is the untouched base position; only displays pushed down by at least one full
        // spacing are gesture parts.
        if (partIndexRaw <= 0) return false;

        // Shader parts are numbered one above the raw index, so raw 1 maps to shader part 2, the
        // first case in the model map.
        int shaderPart = partIndexRaw + 1;
        Supplier<class_11786.class_11787> skinSupplier = class_310.method_1551().method_73362().method_74050(profile);
        class_8685 skin = skinSupplier.get().method_73503();
        // Slim detection must come before the model lookup because it changes which arm model
        // parts 2 and 3 resolve to.
        boolean isSlim = skin.comp_1629() == class_7920.field_41122;

        int modelId = mapShaderPartToModelId(shaderPart, isSlim);
        if (modelId == -1) return false;

        GesturePartBase gesture = GestureEnhancementsFeature.INSTANCE.getGestureModels().get(modelId);
        if (gesture == null) return false;

        // Adjust transform for this part's position
        float yOffsetCorrection = (float) (partIndexRaw * SPACING);
        Vector3f correctedTranslation = new Vector3f(
                transform.method_35865().x(),
                transform.method_35865().y() + yOffsetCorrection,
                transform.method_35865().z()
        );
        class_4590 correctedTransform = new class_4590(
                correctedTranslation,
                transform.method_22937(),
                transform.method_35866(),
                transform.method_35867()
        );

        // Update the transformation
        renderState.field_53305 = new class_8113.class_8229(
                class_8113.class_8118.constant(correctedTransform),
                displayState.comp_1329(),
                displayState.comp_1330(),
                displayState.comp_1331(),
                displayState.comp_1332(),
                displayState.comp_1333()
        );

        // Get the item transform from the layer render state
        ItemStackRenderStateAccessor accessor = (ItemStackRenderStateAccessor) renderState.field_55313;
        // With no active layers the default transform is used, so the gesture still renders
        // without a per-item transform.
        class_804 itemTrans = class_804.field_4284;
        if (accessor.getActiveLayerCount() > 0) {
            class_10444.class_10446[] layers = accessor.getLayers();
            itemTrans = ((LayerRenderStateAccessor) layers[0]).getTransform();
        }

        // Store all needed data for rendering
        class_811 displayContext = accessor.getDisplayContext();
        // Data is attached only after every check has passed, so a missing key later means the
        // display renders normally.
        renderState.setData(GESTURE_KEY, new GestureRenderData(gesture, skinSupplier, itemTrans, displayContext));

        return true;
    }

    /**
     * Submits the gesture as a custom render operation to the submit node collector.
     *
     * @return true if the normal submit should run (no gesture data), false if we replaced it
     */
    public static boolean submitGestureRenderState(
            class_10038 renderState,
            class_4587 poseStack,
            class_11659 submitNodeCollector,
            int packedLight
    ) {
        GestureRenderData gestureData = renderState.getData(GESTURE_KEY);
        if (gestureData == null) return true; // no gesture, let normal rendering happen

        // Push and the matching pop keep the rotation and scaling from leaking into later renders
        // on the same pose stack.
        poseStack.method_22903();

        // Rotate 180 degrees on Y-axis to flip the skull for proper head positioning
        poseStack.method_22907(class_7833.field_40716.rotation(3.1415927F));

        class_804 origTransform = gestureData.transform();
        // Keeps the item's rotation and translation but replaces its scale with a uniform 0.9375.
        class_804 gestureSmallerTrans = new class_804(
                origTransform.comp_3747(),
                origTransform.comp_3748(),
                new Vector3f(0.9375f, 0.9375f, 0.9375f)
        );
        gestureSmallerTrans.method_23075(gestureData.displayContext().method_67675(), poseStack.method_23760());

        // The supplier is resolved again at submit time, so a skin that finished loading after
        // extraction is used.
        class_11786.class_11787 skin = gestureData.skinSupplier().get();
        class_2960 texture = skin.method_73503().comp_1626().comp_3627();

        gestureData.gesture().submit(texture, poseStack, submitNodeCollector, packedLight, class_4608.field_21444, renderState.field_61821);
        poseStack.method_22909();

        return false; // we handled rendering, skip normal submit
    }
}
