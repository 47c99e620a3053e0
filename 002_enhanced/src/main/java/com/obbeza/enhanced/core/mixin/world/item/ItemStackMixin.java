/*
 * Rewrites the item id text in tooltips from a registry key in the stack's tag, but only while
 * connected with item enhancements on. Each early return leaves the vanilla id string untouched.
 */
package com.obbeza.enhanced.core.mixin.world.item;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.OriginFeature;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

  @Shadow
  public abstract @Nullable class_2487 method_7969();

  /**
   * Every ResourceLocation.toString call inside getTooltipLines is routed here, so each such id in
   * the tooltip takes the same rule.
   */
  @Redirect(method = "getTooltipLines", at = @At(value = "INVOKE", target = "Lnet/minecraft/resources/ResourceLocation;toString()Ljava/lang/String;"))
  public String getTooltipLines(class_2960 location) {
    String key = location.toString();
    // Read before the checks below. When the stack has no tag, the vanilla id is shown.
    class_2487 tag = method_7969();

    if (!OriginUtil.isConnected()) return key;

    if (!OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.ITEM_ENHANCEMENTS)) {
      return key;
    }

    if (tag != null) {
      Optional<String> registryKeyOptional = OriginUtil.getRegistryKey(tag);

      // A tag that yields no registry key leaves the item's own id.
      if (!registryKeyOptional.isPresent()) return key;

      String registryKey = registryKeyOptional.get();

      // A key equal to the location's method_12832 value needs no rewrite, so the vanilla text
      // stays.
      if (registryKey.equals(location.method_12832())) return key;

      // Example: a registry key "ruby_sword" on a stone item shows as "obbeza:ruby_sword".
      return "obbeza:" + registryKey;
    }

    return key;
  }
}
