package com.obbeza.enhanced.core.util.finish;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Marks a quad with a finish ID and an emissive flag.
 * @param tintIndex Tint index of the quad
 * @param finishId Finish type
 * @param emissive Whether this finish should glow
 */
@Environment(EnvType.CLIENT)
public record FinishMarker(int tintIndex, int finishId, boolean emissive) { }
