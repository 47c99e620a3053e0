/*
 * Bakes sprites combined with a finish id into one runtime atlas texture and returns UV rectangles
 * that point into it. resolve sizes the atlas from the window, resets a row-based packer whenever
 * the static frame counter changes, and looks up or allocates a slot keyed by sprite id and finish
 * id. When space runs out it lowers the scale in quarter steps, then draws the slot through the
 * bake pipeline at most once per frame. Callers must call beginFrame every frame; otherwise the
 * packer never resets and slots are never re-baked.
 */
package com.obbeza.enhanced.core.util.finish;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.buffers.Std140SizeCalculator;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.TextureFormat;
import com.obbeza.enhanced.core.OriginsEnhanced;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1044;
import net.minecraft.class_1058;
import net.minecraft.class_10789;
import net.minecraft.class_10799;
import net.minecraft.class_11285;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public final class FinishTextureCache {
    /**
     * Std140 size of the block written in renderSlot: three mat4 (64 bytes each) plus two vec4 (16
     * bytes each) gives 224 bytes. The put order here must match the write order there.
     */
    private static final int BAKE_UBO_SIZE = new Std140SizeCalculator()
        .putMat4f()
        .putMat4f()
        .putMat4f()
        .putVec4()
        .putVec4()
        .get();
    public static final FinishTextureCache INSTANCE = new FinishTextureCache();
    /**
     * About one sixtieth of a second in nanoseconds.
     */
    private static final long MIN_FRAME_INTERVAL_NS = 16666666L;
    /**
     * Static, so the frame clock is shared by every caller of beginFrame.
     */
    private static long lastFrameTimeNanos = 0L;
    private static int currentFrame = 0;

    private static final class_2960 FINISH_ATLAS_ID = class_2960.method_60655("originsenhanced", "runtime/finish_atlas");
    private static final int MIN_ATLAS_SIZE = 1024;
    private static final int MIN_SLOT_SIZE = 1;
    /**
     * Caps each slot side at 2048 even when the atlas is larger.
     */
    private static final int MAX_SLOT_SIZE = 2048;
    private static final RenderPipeline FINISH_BAKE_PIPELINE = RenderPipeline.builder(class_10799.field_56838)
        .withLocation(class_2960.method_60655("originsenhanced", "pipeline/finish_bake"))
        .withVertexShader(class_2960.method_60655("originsenhanced", "core/oe_finish_bake"))
        .withFragmentShader(class_2960.method_60655("originsenhanced", "core/oe_finish_bake"))
        .withSampler("Sampler0")
        .withUniform("Globals", class_10789.field_60031)
        .withUniform("OeFinishBakeInfo", class_10789.field_60031)
        .build();

    /**
     * Holds only slots packed since the last frame reset, because resetFrame clears it.
     */
    private final Map<ContentKey, AtlasSlot> slotsByContent = new HashMap<>();
    /**
     * Sized by BAKE_UBO_SIZE. renderSlot maps its current buffer, writes the bake parameters into
     * it, and calls method_71121 after each draw.
     */
    private final class_11285 bakeInfoUbo = new class_11285(() -> "OE finish bake UBO", 130, BAKE_UBO_SIZE);

    private FinishAtlasTexture atlasTexture;
    private int atlasWidth;
    private int atlasHeight;
    /**
     * Row packer state: cursorX advances along the current row, cursorY is the top of that row,
     * and rowHeight is the tallest slot placed in it.
     */
    private int cursorX;
    private int cursorY;
    private int rowHeight;
    /**
     * Frame of the last fit warning, so the warning is logged at most once per frame.
     */
    private int atlasFitFailureFrame = Integer.MIN_VALUE;
    /**
     * Frame for which the packer was last reset. MIN_VALUE forces a reset on the next resolve.
     */
    private int preparedFrame = Integer.MIN_VALUE;

    private FinishTextureCache() {
    }

    // With vsync every call is a new frame; otherwise frames advance at most once per ~60 Hz interval.
    public static void beginFrame() {
        boolean vsyncEnabled = class_310.method_1551().field_1690.method_42433().method_41753();
        if (vsyncEnabled) {
            currentFrame++;
        } else {
            long now = class_156.method_648();
            // Without vsync, calls that arrive less than one interval apart share the same frame
            // number.
            if (now - lastFrameTimeNanos >= MIN_FRAME_INTERVAL_NS) {
                currentFrame++;
                lastFrameTimeNanos = now;
            }
        }
    }

    private static int getCurrentFrame() {
        return currentFrame;
    }

    public AtlasSample resolve(class_1058 sprite, int finishId, float requestedScale) {
        // A finishId of zero or below means no finish, so no atlas work is done.
        if (finishId <= 0) return null;

        // This may replace the atlas when the window grows, which also drops every slot.
        ensureAtlasAllocated();

        int frame = getCurrentFrame();
        // The first resolve of a new frame discards all slots and restarts packing at the origin,
        // so UVs returned in earlier frames can point at regions that are reused.
        if (this.preparedFrame != frame) {
            resetFrame(frame);
        }

        // For example, 2.1 becomes ceil(8.4) / 4 = 2.25.
        float scale = normalizeRequestedScale(requestedScale);
        // A 16-pixel sprite at scale 2.25 needs ceil(36.0) = 36 pixels.
        int width = computeSlotDimension(sprite.method_45851().method_45807(), scale, this.atlasWidth);
        int height = computeSlotDimension(sprite.method_45851().method_45815(), scale, this.atlasHeight);

        ContentKey contentKey = new ContentKey(sprite.method_45851().method_45816(), finishId);
        // A slot is reused only if it is at least as large as the request. Otherwise a new slot is
        // packed and replaces the map entry.
        AtlasSlot slot = findExistingSlot(contentKey, width, height);
        // Retry with progressively smaller scales until the slot fits in the remaining atlas space.
        while (slot == null) {
            slot = allocateFreshSlot(contentKey, width, height);
            if (slot != null) break;

            // Scale 1 is the floor, so there is nothing left to shrink and resolve gives up with
            // null.
            if (scale <= 1.0f) {
                if (this.atlasFitFailureFrame != frame) {
                    OriginsEnhanced.LOGGER.warn("Finish atlas could not fit {} at {}x scale in {}x{} this frame", sprite.method_45851().method_45816(), requestedScale, this.atlasWidth, this.atlasHeight);
                    this.atlasFitFailureFrame = frame;
                }
                return null;
            }

            // Each retry drops 0.25, for example 2.25, 2.0, 1.75 and so on down to 1.0.
            scale = shrinkRequestedScale(scale);
            width = computeSlotDimension(sprite.method_45851().method_45807(), scale, this.atlasWidth);
            height = computeSlotDimension(sprite.method_45851().method_45815(), scale, this.atlasHeight);
        }

        // Repeat requests for the same slot within one frame skip the draw.
        if (slot.lastRenderedFrame != frame) {
            renderSlot(slot, sprite, finishId);
            slot.lastRenderedFrame = frame;
        }

        return slot.sample;
    }

    public void clear() {
        class_310 minecraft = class_310.method_1551();
        minecraft.method_1531().method_4615(FINISH_ATLAS_ID);
        this.slotsByContent.clear();
        this.atlasTexture = null;
        this.atlasWidth = 0;
        this.atlasHeight = 0;
        this.cursorX = 0;
        this.cursorY = 0;
        this.rowHeight = 0;
        this.atlasFitFailureFrame = Integer.MIN_VALUE;
        this.preparedFrame = Integer.MIN_VALUE;
    }

    public class_2960 getAtlasTextureId() {
        // Null until an atlas has been allocated, and again after clear.
        return this.atlasTexture != null ? FINISH_ATLAS_ID : null;
    }

    public int getAtlasWidth() {
        return this.atlasWidth;
    }

    public int getAtlasHeight() {
        return this.atlasHeight;
    }

    /**
     * Only bookkeeping is reset. Old pixels stay in the texture until a new bake overwrites them.
     */
    private void resetFrame(int frame) {
        this.preparedFrame = frame;
        this.cursorX = 0;
        this.cursorY = 0;
        this.rowHeight = 0;
        this.atlasFitFailureFrame = Integer.MIN_VALUE;
        this.slotsByContent.clear();
    }

    private AtlasSlot findExistingSlot(ContentKey contentKey, int requestedWidth, int requestedHeight) {
        AtlasSlot slot = this.slotsByContent.get(contentKey);
        if (slot == null) return null;
        if (slot.width < requestedWidth || slot.height < requestedHeight) return null;
        return slot;
    }

    private AtlasSlot allocateFreshSlot(ContentKey contentKey, int width, int height) {
        // A slot larger than the whole atlas can never fit.
        if (width > this.atlasWidth || height > this.atlasHeight) return null;

        // Wraps to a new row. For example, on a 1024-wide atlas with cursorX at 1000, a 36-wide
        // slot moves down by rowHeight and starts at x = 0.
        if (this.cursorX + width > this.atlasWidth) {
            this.cursorX = 0;
            this.cursorY += this.rowHeight;
            this.rowHeight = 0;
        }
        // No vertical room is left, so the caller retries at a smaller scale.
        if (this.cursorY + height > this.atlasHeight) return null;

        AtlasSlot slot = createSlot(this.cursorX, this.cursorY, width, height);
        this.cursorX += width;
        this.rowHeight = Math.max(this.rowHeight, height);
        this.slotsByContent.put(contentKey, slot);
        return slot;
    }

    // UVs are inset by half a texel to avoid bleeding into neighbouring slots.
    private AtlasSlot createSlot(int x, int y, int width, int height) {
        // For a 1024 atlas, a slot at x = 0 with width 36 gets u0 = 0.5/1024 and u1 = 36/1024 -
        // 0.5/1024.
        float padU = 0.5f / atlasWidth;
        float padV = 0.5f / atlasHeight;
        AtlasSample sample = new AtlasSample(
            FINISH_ATLAS_ID,
            (float) x / atlasWidth + padU,
            (float) y / atlasHeight + padV,
            (float) (x + width) / atlasWidth - padU,
            (float) (y + height) / atlasHeight - padV
        );
        return new AtlasSlot(x, y, width, height, sample);
    }

    private void ensureAtlasAllocated() {
        class_310 minecraft = class_310.method_1551();
        int requested = computeAtlasSize();
        // The atlas only grows. A smaller window keeps the existing larger texture.
        if (this.atlasTexture != null && this.atlasWidth >= requested && this.atlasHeight >= requested) return;

        // The previous registration under the same id is passed to method_4615 before the new
        // texture is registered.
        minecraft.method_1531().method_4615(FINISH_ATLAS_ID);
        this.atlasTexture = new FinishAtlasTexture(requested, requested);
        minecraft.method_1531().method_4616(FINISH_ATLAS_ID, this.atlasTexture);
        this.atlasWidth = requested;
        this.atlasHeight = requested;
        this.cursorX = 0;
        this.cursorY = 0;
        this.rowHeight = 0;
        this.atlasFitFailureFrame = Integer.MIN_VALUE;
        this.preparedFrame = Integer.MIN_VALUE;
        this.slotsByContent.clear();
    }

    private void renderSlot(AtlasSlot slot, class_1058 sprite, int finishId) {
        if (this.atlasTexture == null) return;

        class_310 minecraft = class_310.method_1551();
        class_1044 sourceTexture = minecraft.method_1531().method_4619(sprite.method_45852());
        CommandEncoder commandEncoder = RenderSystem.getDevice().createCommandEncoder();
        try (GpuBuffer.MappedView mappedView = commandEncoder.mapBuffer(this.bakeInfoUbo.method_71119(), false, true)) {
            // Orthographic projection in atlas pixel units.
            Matrix4f projectionMatrix = new Matrix4f().ortho2D(0.0F, this.atlasWidth, 0.0F, this.atlasHeight);
            // Maps coordinates in 0..1 onto the slot's pixel rectangle, from x to x+width and from
            // y to y+height.
            Matrix4f spriteMatrix = new Matrix4f()
                .translation(slot.x, slot.y, 0.0F)
                .scale(slot.width, slot.height, 1.0F);
            Matrix4f modelViewMatrix = new Matrix4f();
            // When this condition holds, the model-view carries the conjugate of the method_23767
            // rotation, which is the inverse for a unit quaternion. Otherwise it stays the
            // identity.
            if (minecraft.field_1773.method_19418().method_19332()) {
                modelViewMatrix.rotation(minecraft.field_1773.method_19418().method_23767().conjugate(new Quaternionf()));
            }

            // The first vec4 holds two coordinate differences followed by two of the sprite's own
            // coordinates. The second carries finishId as a float in its x component. The order
            // must match BAKE_UBO_SIZE.
            Std140Builder.intoBuffer(mappedView.data())
                .putMat4f(projectionMatrix)
                .putMat4f(spriteMatrix)
                .putMat4f(modelViewMatrix)
                .putVec4(sprite.method_4577() - sprite.method_4594(), sprite.method_4575() - sprite.method_4593(), sprite.method_4594(), sprite.method_4593())
                .putVec4(finishId, 0.0f, 0.0f, 0.0f);
        }

        // No clear color is given, so atlas contents outside this slot are kept.
        try (RenderPass renderPass = commandEncoder.createRenderPass(() -> "OE finish render", this.atlasTexture.method_71659(), OptionalInt.empty())) {
            renderPass.setPipeline(FINISH_BAKE_PIPELINE);
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.bindTexture("Sampler0", sourceTexture.method_71659(), sourceTexture.method_75484());
            renderPass.setUniform("OeFinishBakeInfo", this.bakeInfoUbo.method_71119());
            // Six vertices, which form two triangles.
            renderPass.draw(0, 6);
        }
        // Called only after the pass has been closed.
        this.bakeInfoUbo.method_71121();
    }

    private int computeAtlasSize() {
        class_310 minecraft = class_310.method_1551();
        // Uses the larger window side doubled. For example, 1920x1080 gives 3840 before
        // method_15339 rounds it. The result is then clamped between 1024 and the device's maximum
        // texture size.
        int windowSide = Math.max(minecraft.method_22683().method_4489(), minecraft.method_22683().method_4506());
        int desired = class_3532.method_15339(windowSide * 2);
        return class_3532.method_15340(desired, MIN_ATLAS_SIZE, RenderSystem.getDevice().getMaxTextureSize());
    }

    // Clamps to [1, 64] and rounds up to the next quarter step.
    private float normalizeRequestedScale(float requestedScale) {
        float scale = Math.max(1.0f, requestedScale);
        // For example, 0.5 becomes 1.0 and 100 becomes 64.
        return Math.min(64.0f, (float) Math.ceil(scale * 4.0f) / 4.0f);
    }

    private float shrinkRequestedScale(float requestedScale) {
        // Never goes below 1, which ends the retry loop in resolve.
        if (requestedScale <= 1.0f) return 1.0f;
        return Math.max(1.0f, requestedScale - 0.25f);
    }

    private int computeSlotDimension(int spriteDimension, float scale, int atlasDimension) {
        // max(1, ...) keeps a zero-sized sprite dimension at least one pixel before scaling. The
        // result is clamped to [1, min(2048, atlas side)].
        int scaled = class_3532.method_15386(Math.max(1, spriteDimension) * scale);
        return class_3532.method_15340(scaled, MIN_SLOT_SIZE, Math.min(MAX_SLOT_SIZE, atlasDimension));
    }

    @Environment(EnvType.CLIENT)
    public record AtlasSample(class_2960 texture, float u0, float v0, float u1, float v1) {
    }

    @Environment(EnvType.CLIENT)
    private record ContentKey(class_2960 spriteId, int finishId) {
    }

    @Environment(EnvType.CLIENT)
    private static final class AtlasSlot {
        private final int x;
        private final int y;
        private final int width;
        private final int height;
        private final AtlasSample sample;

        /**
         * Frame in which this slot was last baked. MIN_VALUE means it has never been drawn.
         */
        private int lastRenderedFrame = Integer.MIN_VALUE;

        private AtlasSlot(int x, int y, int width, int height, AtlasSample sample) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.sample = sample;
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class FinishAtlasTexture extends class_1044 {
        private FinishAtlasTexture(int width, int height) {
            this.field_56974 = RenderSystem.getDevice().createTexture("OE finish atlas", 15, TextureFormat.RGBA8, width, height, 1, 1);
            this.field_60597 = RenderSystem.getDevice().createTextureView(this.field_56974);
            this.field_63613 = RenderSystem.getSamplerCache().method_75293(AddressMode.CLAMP_TO_EDGE, AddressMode.CLAMP_TO_EDGE, FilterMode.LINEAR, FilterMode.LINEAR, true);
            // The new texture is cleared to 0, so unbaked regions start out zeroed.
            RenderSystem.getDevice().createCommandEncoder().clearColorTexture(this.field_56974, 0);
        }
    }
}
