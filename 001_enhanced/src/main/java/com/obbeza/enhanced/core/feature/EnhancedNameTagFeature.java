/*
 * Stores an entity's list of name tag lines on its render state during extraction, then draws each
 * line as its own stacked label. extractNameTag reads the entity's tag, shifts the base attachment
 * point by the tag's offset and saves the lines, point and offset under one key. submitNameTag
 * reads that data back, so it draws only after extraction stored data on the same render state.
 * Both methods return true when they do nothing and false after acting.
 */
package com.obbeza.enhanced.core.feature;

import com.obbeza.enhanced.core.networking.ModPacketHandler;
import com.obbeza.enhanced.core.util.mixin.EntityExtensions;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_9064;

@Environment(EnvType.CLIENT)
public class EnhancedNameTagFeature {

    /**
     * Both methods read and write the shared data on the render state through this one key.
     */
    private static final RenderStateDataKey<EnhancedNameTagData> ENHANCED_NAMETAG_KEY = RenderStateDataKey.create(
        () -> "originsenhanced:enhanced_nametag");

    // Vertical distance between stacked name tag lines
    private static final double LINE_SPACING = 0.3105;

    @Environment(EnvType.CLIENT)
    private record EnhancedNameTagData(List<class_2561> lines, class_243 attachment, double offset) {}

    public static boolean extractNameTag(class_1297 entity, class_10017 renderState, float partialTick) {
        ModPacketHandler.NameTag tag = ((EntityExtensions) entity).getOrCreateEnhancedTag();
        List<class_2561> lines = tag.getLines();
        
        // With no lines it returns early and stores nothing, so submitNameTag will find no data.
        if (lines.isEmpty()) {
            return true;
        }

        class_243 baseAttachment = entity.method_56072().method_55675(
            class_9064.field_47745,
            0,
            entity.method_61415(partialTick)
        );

        // With no attachment point there is nowhere to place the lines, so the render state is
        // left unchanged.
        if (baseAttachment == null) return true;

        double customOffset = tag.getOffset();
        class_243 adjustedAttachment = baseAttachment.method_1031(0, customOffset, 0);

        renderState.setData(ENHANCED_NAMETAG_KEY, new EnhancedNameTagData(lines, adjustedAttachment, customOffset));
        return false;
    }

    public static boolean submitNameTag(
        class_10017 renderState,
        class_4587 poseStack,
        class_11659 submitNodeCollector,
        class_12075 cameraRenderState
    ) {
        EnhancedNameTagData data = renderState.getData(ENHANCED_NAMETAG_KEY);
        if (data == null) return true;

        class_243 currentAttachment = data.attachment();

        for (int i = 0; i < data.lines().size(); i++) {
            class_2561 line = data.lines().get(i);

            // The first line sits at the stored point, and each later line moves LINE_SPACING
            // further along y, so the line at i = 2 sits 0.621 from the first.
            if (i > 0) {
                currentAttachment = currentAttachment.method_1031(0, LINE_SPACING, 0);
            }

            submitNodeCollector.method_73482(
                poseStack,
                currentAttachment,
                0,
                line,
                !renderState.field_53334,
                renderState.field_61820,
                renderState.field_53332,
                cameraRenderState
            );
        }

        return false;
    }
}
