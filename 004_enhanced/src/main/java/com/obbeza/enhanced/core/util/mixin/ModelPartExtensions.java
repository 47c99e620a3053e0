/*
 * Declares one setter for a Quaternion rotation; null is allowed.
 */
package com.obbeza.enhanced.core.util.mixin;

import com.mojang.math.Quaternion;

import org.jetbrains.annotations.Nullable;

public interface ModelPartExtensions {
    void setEnhancedQuaternion(@Nullable Quaternion quaternion);
}
