/*
 * Takes over item rendering when the finish compatibility feature is enabled, a connection is up
 * and an external shader pipeline is active outside its shadow pass. It reads each layer's tint
 * colors and treats specially coded ones as finish markers. Quads tinted by a marker are grouped
 * by marker and sprite, and their UVs are remapped into an atlas region that FinishTextureCache
 * resolves at a scale estimated from the item's on-screen size. Those groups are resubmitted with
 * their own render type. The remaining quads go out with the layer's original render type, with
 * the marker tint slots overwritten. Every submission wraps the layer transform in a push and pop
 * of the pose stack.
 */
package com.obbeza.enhanced.core.util.finish;

import com.mojang.blaze3d.systems.RenderSystem;
import com.obbeza.enhanced.core.bridge.Platform;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.mixin.client.renderer.item.ItemStackRenderStateAccessor;
import com.obbeza.enhanced.core.mixin.client.renderer.item.LayerRenderStateAccessor;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10366;
import net.minecraft.class_10444;
import net.minecraft.class_1058;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5611;
import net.minecraft.class_777;
import net.minecraft.class_804;
import net.minecraft.class_811;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector3fc;

@Environment(EnvType.CLIENT)
public final class FinishRenderHelper {
    /**
     * Passed for the remapped finish quads, which are rebuilt with -1 in one field and are not
     * tinted here.
     */
    private static final int[] NO_TINTS = new int[0];
    /**
     * Divisor in requestedScaleFromGeometry; a requested scale of 1 corresponds to 16 screen
     * pixels per block.
     */
    private static final float MODEL_PIXELS_PER_BLOCK = 16.0F;
    /**
     * Equal to MODEL_PIXELS_PER_BLOCK, so under orthographic projection the requested scale works
     * out to 1, for example 16 / 16.
     */
    private static final float ORTHOGRAPHIC_LOD_SCALE = 16.0F;

    private FinishRenderHelper() {
    }

    /**
     * Returns true only after it has submitted every active layer itself. Every false return
     * happens before anything is submitted, so the caller can still render the item normally.
     */
    public static boolean submitWithCompatibility(
            class_10444 state,
            class_4587 poseStack,
            class_11659 submitNodeCollector,
            int packedLight,
            int packedOverlay,
            int outlineColor
    ) {
        if (!shouldHandle()) {
            return false;
        }

        ItemStackRenderStateAccessor stateAccessor = (ItemStackRenderStateAccessor) state;
        class_10444.class_10446[] layers = stateAccessor.getLayers();
        int activeCount = stateAccessor.getActiveLayerCount();
        // With no active layers there is nothing to split, so the item is left to the caller.
        if (activeCount <= 0) {
            return false;
        }

        class_811 displayContext = stateAccessor.getDisplayContext();

        // Stays null unless at least one layer carries a marker, so items without finishes
        // allocate nothing here.
        FinishMarker[][] markersByLayer = null;
        for (int layerIndex = 0; layerIndex < activeCount; layerIndex++) {
            class_10444.class_10446 layer = layers[layerIndex];
            LayerRenderStateAccessor layerAccessor = (LayerRenderStateAccessor) layer;
            // A layer without a render type or quads leaves the whole item to the caller, before
            // any layer is submitted.
            if (layerAccessor.getRenderType() == null || layerAccessor.getQuads().isEmpty()) {
                return false;
            }
            FinishMarker[] markers = collectFinishMarkers(layerAccessor.getTintLayers());
            if (markers != null) {
                if (markersByLayer == null) {
                    markersByLayer = new FinishMarker[activeCount][];
                }
                markersByLayer[layerIndex] = markers;
            }
        }

        // No layer had a marker, so the normal render path is used.
        if (markersByLayer == null) {
            return false;
        }

        for (int layerIndex = 0; layerIndex < activeCount; layerIndex++) {
            class_10444.class_10446 layer = layers[layerIndex];
            LayerRenderStateAccessor layerAccessor = (LayerRenderStateAccessor) layer;
            class_1921 renderType = layerAccessor.getRenderType();
            List<class_777> quads = layerAccessor.getQuads();

            int[] tintLayers = layerAccessor.getTintLayers();
            FinishMarker[] markers = markersByLayer[layerIndex];
            // Layers without markers are submitted exactly as they were collected.
            if (markers == null) {
                submitLayer(
                        displayContext,
                        layerAccessor.getTransform(),
                        submitNodeCollector,
                        poseStack,
                        packedLight,
                        packedOverlay,
                        outlineColor,
                        tintLayers,
                        quads,
                        renderType,
                        layerAccessor.getFoilType()
                );
                continue;
            }

            List<class_777> baseQuads = new ArrayList<>(quads.size());
            Map<FinishGroupKey, List<class_777>> finishQuads = new HashMap<>();
            for (class_777 quad : quads) {
                FinishMarker marker = null;
                // Only quads that pass method_3360 have their tint index looked up. Indices
                // outside the marker array, which has the same length as the tint array, fall
                // through to the base quads.
                if (quad.method_3360()) {
                    int tintIndex = quad.comp_3722();
                    if (tintIndex >= 0 && tintIndex < markers.length) {
                        marker = markers[tintIndex];
                    }
                }

                if (marker == null) {
                    baseQuads.add(quad);
                    continue;
                }

                // Quads that share a marker and a sprite share one atlas lookup and one
                // submission.
                FinishGroupKey key = new FinishGroupKey(marker, quad.comp_3724());
                finishQuads.computeIfAbsent(key, ignored -> new ArrayList<>()).add(quad);
            }

            // Works on a copy so the tint array held by the layer state is not modified.
            int[] sanitizedTints = Arrays.copyOf(tintLayers, tintLayers.length);
            for (FinishMarker marker : markers) {
                if (marker == null || marker.tintIndex() < 0 || marker.tintIndex() >= sanitizedTints.length) {
                    continue;
                }
                // Each marker's tint slot is set to -1, so base quads still using that index, such
                // as a group whose atlas lookup failed, do not pick up the marker color.
                sanitizedTints[marker.tintIndex()] = -1;
            }

            for (var entry : finishQuads.entrySet()) {
                FinishGroupKey group = entry.getKey();
                // The scale is estimated per group, so the same finish on differently sized quads
                // can request different resolutions.
                float requestedScale = estimateRequestedScale(
                        entry.getValue(),
                        poseStack,
                        layerAccessor.getTransform(),
                        displayContext,
                        group.sprite()
                );
                FinishTextureCache.AtlasSample sample = FinishTextureCache.INSTANCE.resolve(group.sprite(), group.marker().finishId(), requestedScale);
                // Without an atlas sample the group renders as ordinary geometry, using the
                // sanitized tints.
                if (sample == null) {
                    baseQuads.addAll(entry.getValue());
                    continue;
                }

                List<class_777> baked = rewriteToAtlas(entry.getValue(), sample);
                class_1921 finishRenderType = class_12249.method_75998(sample.texture());
                // Emissive markers swap the incoming packed light for a fixed constant. Other
                // groups keep the caller's light.
                int light = group.marker().emissive() ? 15728880 : packedLight;
                submitLayer(
                        displayContext,
                        layerAccessor.getTransform(),
                        submitNodeCollector,
                        poseStack,
                        light,
                        packedOverlay,
                        outlineColor,
                        NO_TINTS,
                        baked,
                        finishRenderType,
                        layerAccessor.getFoilType()
                );
            }

            // Base quads are submitted after the finish groups and skipped when every quad was
            // moved into a group.
            if (!baseQuads.isEmpty()) {
                submitLayer(
                        displayContext,
                        layerAccessor.getTransform(),
                        submitNodeCollector,
                        poseStack,
                        packedLight,
                        packedOverlay,
                        outlineColor,
                        sanitizedTints,
                        baseQuads,
                        renderType,
                        layerAccessor.getFoilType()
                );
            }
        }

        return true;
    }

    /**
     * Rewrites each quad of a group against the same atlas sample, preserving their order.
     */
    private static List<class_777> rewriteToAtlas(List<class_777> quads, FinishTextureCache.AtlasSample sample) {
        List<class_777> baked = new ArrayList<>(quads.size());
        for (class_777 quad : quads) {
            baked.add(rewriteQuadUvToAtlas(quad, sample));
        }
        return baked;
    }

    /**
     * Pushes the pose, applies the layer transform for the display context, submits, then pops.
     * Without the pop, one layer's transform would stack onto the next submission.
     */
    private static void submitLayer(
            class_811 displayContext,
            class_804 transform,
            class_11659 submitNodeCollector,
            class_4587 poseStack,
            int packedLight,
            int packedOverlay,
            int outlineColor,
            int[] tints,
            List<class_777> quads,
            class_1921 renderType,
            class_10444.class_10445 foilType
    ) {
        poseStack.method_22903();
        transform.method_23075(displayContext.method_67675(), poseStack.method_23760());
        submitNodeCollector.method_73480(
                poseStack,
                displayContext,
                packedLight,
                packedOverlay,
                outlineColor,
                tints,
                quads,
                renderType,
                foilType
        );
        poseStack.method_22909();
    }

    /**
     * Builds an array indexed like tintLayers, with null wherever the color is not a marker, or
     * returns null when there is no marker at all. A marker needs red 255, blue 255 and green
     * below 255; alpha is ignored. Example: green 5 gives finishId 5 / 2 + 1 = 3 and emissive
     * true, and green 0 gives id 1, not emissive. A green of 255 is never a marker.
     */
    private static FinishMarker[] collectFinishMarkers(int[] tintLayers) {
        if (tintLayers == null || tintLayers.length == 0) {
            return null;
        }

        FinishMarker[] markers = null;
        for (int tintIndex = 0; tintIndex < tintLayers.length; tintIndex++) {
            int color = tintLayers[tintIndex];
            int red = color >> 16 & 255;
            int green = color >> 8 & 255;
            int blue = color & 255;
            if (red != 255 || blue != 255 || green >= 255) {
                continue;
            }

            int finishId = (green / 2) + 1;
            boolean emissive = (green & 1) == 1;
            if (markers == null) {
                markers = new FinishMarker[tintLayers.length];
            }
            markers[tintIndex] = new FinishMarker(tintIndex, finishId, emissive);
        }

        return markers;
    }

    /**
     * Builds a new quad that keeps the four positions, the sprite and the other fields of the
     * original. Only the four packed UVs are remapped, and one field receives -1.
     */
    private static class_777 rewriteQuadUvToAtlas(class_777 quad, FinishTextureCache.AtlasSample sample) {
        class_1058 sprite = quad.comp_3724();
        // The 1.0E-6 floor keeps a zero-width or zero-height sprite from dividing by zero in
        // remapUv.
        float uRange = Math.max(1.0E-6F, sprite.method_4577() - sprite.method_4594());
        float vRange = Math.max(1.0E-6F, sprite.method_4575() - sprite.method_4593());

        long uv0 = remapUv(quad.comp_5242(), sprite, uRange, vRange, sample);
        long uv1 = remapUv(quad.comp_5243(), sprite, uRange, vRange, sample);
        long uv2 = remapUv(quad.comp_5244(), sprite, uRange, vRange, sample);
        long uv3 = remapUv(quad.comp_5245(), sprite, uRange, vRange, sample);

        return new class_777(
                quad.comp_5238(),
                quad.comp_5239(),
                quad.comp_5240(),
                quad.comp_5241(),
                uv0,
                uv1,
                uv2,
                uv3,
                -1,
                quad.comp_3723(),
                sprite,
                quad.comp_3725(),
                quad.comp_3726()
        );
    }

    /**
     * Turns the absolute UV into a 0..1 position inside the sprite, clamped so out-of-range UVs
     * snap to the sprite edge, then interpolates into the sample rectangle. Example: with a sprite
     * u range of 0.25..0.5, u 0.375 becomes local 0.5, and with sample u 0.1..0.2 it maps to 0.15.
     */
    private static long remapUv(long packedUv, class_1058 sprite, float uRange, float vRange, FinishTextureCache.AtlasSample sample) {
        float u = class_5611.method_76641(packedUv);
        float v = class_5611.method_76642(packedUv);

        float localU = class_3532.method_15363((u - sprite.method_4594()) / uRange, 0.0F, 1.0F);
        float localV = class_3532.method_15363((v - sprite.method_4593()) / vRange, 0.0F, 1.0F);

        float atlasU = class_3532.method_16439(localU, sample.u0(), sample.u1());
        float atlasV = class_3532.method_16439(localV, sample.v0(), sample.v1());
        return class_5611.method_76640(atlasU, atlasV);
    }

    /**
     * All four conditions must hold. The shadow-pass check keeps shadow rendering on the normal
     * path.
     */
    private static boolean shouldHandle() {
        return Platform.getConfig().isFeatureEnabled(OriginFeature.FINISH_COMPATIBILITY)
                && OriginUtil.isConnected()
                && ExternalShaderPipelineUtil.isExternalPipelineActive()
                && !ExternalShaderPipelineUtil.isShadowPassActive();
    }

    /**
     * Applies the layer transform to the pose obtained through method_56822, then chooses the
     * orthographic or the perspective estimate from the current projection type.
     */
    private static float estimateRequestedScale(
            List<class_777> quads,
            class_4587 poseStack,
            class_804 transform,
            class_811 displayContext,
            class_1058 sprite
    ) {
        class_4587.class_4665 pose = poseStack.method_23760().method_56822();
        transform.method_23075(displayContext.method_67675(), pose);
        Matrix4f localPose = pose.method_23761();
        return RenderSystem.getProjectionType() == class_10366.field_54954
                ? estimateOrthographicScale(quads, localPose)
                : estimatePerspectiveScale(quads, localPose, displayContext);
    }

    /**
     * The result is the largest per-quad estimate but never below 1.0, including for an empty
     * list.
     */
    private static float estimateOrthographicScale(List<class_777> quads, Matrix4f localPose) {
        float maxScale = 1.0F;
        Vector3f v0 = new Vector3f();
        Vector3f v1 = new Vector3f();
        Vector3f v2 = new Vector3f();
        Vector3f v3 = new Vector3f();
        for (class_777 quad : quads) {
            maxScale = Math.max(maxScale, estimateQuadScaleOrthographic(quad, localPose, v0, v1, v2, v3));
        }
        return maxScale;
    }

    /**
     * Focal length in pixels is the value from method_4506 divided by 2 tan(fov / 2). Example:
     * 1080 with fov 70 gives 1080 / (2 × 0.7002) ≈ 771.2.
     */
    private static float estimatePerspectiveScale(List<class_777> quads, Matrix4f localPose, class_811 displayContext) {
        class_310 minecraft = class_310.method_1551();
        // Combines the model-view matrix with the local pose, so raw quad positions can be taken
        // straight to view space.
        Matrix4f modelViewPose = new Matrix4f(RenderSystem.getModelViewMatrix()).mul(localPose);
        float focalLengthPixels = (float) (minecraft.method_22683().method_4506()
                / (2.0D * Math.tan(Math.toRadians(getPerspectiveFov(displayContext) * 0.5F))));
        float maxScale = 1.0F;
        // Scratch vectors are reused for every quad instead of being allocated per quad.
        Vector3f local0 = new Vector3f();
        Vector3f local1 = new Vector3f();
        Vector3f local2 = new Vector3f();
        Vector3f local3 = new Vector3f();
        Vector3f view0 = new Vector3f();
        Vector3f view1 = new Vector3f();
        Vector3f view2 = new Vector3f();
        Vector3f view3 = new Vector3f();
        for (class_777 quad : quads) {
            maxScale = Math.max(
                    maxScale,
                    estimateQuadScalePerspective(
                            quad,
                            localPose,
                            modelViewPose,
                            focalLengthPixels,
                            local0,
                            local1,
                            local2,
                            local3,
                            view0,
                            view1,
                            view2,
                            view3
                    )
            );
        }
        return maxScale;
    }

    private static float estimateQuadScaleOrthographic(
            class_777 quad,
            Matrix4f localPose,
            Vector3f v0,
            Vector3f v1,
            Vector3f v2,
            Vector3f v3
    ) {
        v0.set(quad.comp_5238()).mulPosition(localPose);
        v1.set(quad.comp_5239()).mulPosition(localPose);
        v2.set(quad.comp_5240()).mulPosition(localPose);
        v3.set(quad.comp_5241()).mulPosition(localPose);
        TransformSpan span = transformedSpan(v0, v1, v2, v3);
        return requestedScaleFromGeometry(span, ORTHOGRAPHIC_LOD_SCALE);
    }

    private static float estimateQuadScalePerspective(
            class_777 quad,
            Matrix4f localPose,
            Matrix4f modelViewPose,
            float focalLengthPixels,
            Vector3f local0,
            Vector3f local1,
            Vector3f local2,
            Vector3f local3,
            Vector3f view0,
            Vector3f view1,
            Vector3f view2,
            Vector3f view3
    ) {
        local0.set(quad.comp_5238()).mulPosition(localPose);
        local1.set(quad.comp_5239()).mulPosition(localPose);
        local2.set(quad.comp_5240()).mulPosition(localPose);
        local3.set(quad.comp_5241()).mulPosition(localPose);

        // If any vertex is not at least 1.0E-3 in front of the camera, the quad gets the neutral
        // scale 1.0.
        if (!transformToView(quad.comp_5238(), modelViewPose, view0)
                || !transformToView(quad.comp_5239(), modelViewPose, view1)
                || !transformToView(quad.comp_5240(), modelViewPose, view2)
                || !transformToView(quad.comp_5241(), modelViewPose, view3)) {
            return 1.0F;
        }

        // Mean distance of the four vertices from the view-space origin. A distance near zero
        // would blow up the division below.
        float averageDistance = averageDistance(view0, view1, view2, view3);
        if (averageDistance <= 1.0E-3F) {
            return 1.0F;
        }

        // Screen pixels per block at the quad's average view distance.
        float lodScale = focalLengthPixels / averageDistance;
        // Example: a focal length of 771.2 at distance 2 gives lodScale 385.6, and
        // requestedScaleFromGeometry returns 385.6 / 16 = 24.1. The span only rules out degenerate
        // quads and does not change the value.
        TransformSpan span = transformedSpan(local0, local1, local2, local3);
        return requestedScaleFromGeometry(span, lodScale);
    }

    /**
     * Writes the view-space position into out. View space looks down negative z, so true means the
     * point lies in front of the camera.
     */
    private static boolean transformToView(Vector3fc position, Matrix4f modelViewPose, Vector3f out) {
        out.set(position).mulPosition(modelViewPose);
        return -out.z > 1.0E-3F;
    }

    /**
     * A zero-size quad or a non-positive lodScale yields 1. Otherwise the result is lodScale / 16,
     * floored at 1.
     */
    private static float requestedScaleFromGeometry(TransformSpan span, float lodScale) {
        if (span.width() <= 0.0F || span.height() <= 0.0F || lodScale <= 0.0F) {
            return 1.0F;
        }

        return Math.max(1.0F, lodScale / MODEL_PIXELS_PER_BLOCK);
    }

    /**
     * A fixed 70 is used when method_29998 holds; otherwise the value comes from the game's
     * options.
     */
    private static float getPerspectiveFov(class_811 displayContext) {
        return displayContext.method_29998() ? 70.0F : class_310.method_1551().field_1690.method_41808().method_41753().floatValue();
    }

    /**
     * Width is the longer of the opposite edges 0–1 and 2–3, and height the longer of 1–2 and 3–0,
     * so a skewed quad still reports its larger extent.
     */
    private static TransformSpan transformedSpan(Vector3f v0, Vector3f v1, Vector3f v2, Vector3f v3) {
        float width = Math.max(edgeLength(v0, v1), edgeLength(v2, v3));
        float height = Math.max(edgeLength(v1, v2), edgeLength(v3, v0));
        return new TransformSpan(width, height);
    }

    /**
     * Averages the Euclidean lengths of the four view-space positions.
     */
    private static float averageDistance(Vector3f v0, Vector3f v1, Vector3f v2, Vector3f v3) {
        return (v0.length() + v1.length() + v2.length() + v3.length()) * 0.25F;
    }

    private static float edgeLength(Vector3f a, Vector3f b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        float dz = a.z - b.z;
        return class_3532.method_15355(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Transformed width and height of one quad, checked only for being positive.
     */
    @Environment(EnvType.CLIENT)
    private record TransformSpan(float width, float height) {
    }

    /**
     * Record equality on marker and sprite is what groups quads in the HashMap of
     * submitWithCompatibility.
     */
    @Environment(EnvType.CLIENT)
    private record FinishGroupKey(
            FinishMarker marker,
            class_1058 sprite
    ) {
    }
}
