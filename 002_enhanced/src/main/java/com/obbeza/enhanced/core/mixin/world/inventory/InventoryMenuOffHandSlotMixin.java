/*
 * Offhand-slot pickup check for the player inventory menu, woven into that menu's anonymous slot
 * class. When cosmetic enhancements are off, it reads the stack's "PublicBukkitValues" compound to
 * decide instead of the inherited check.
 */
package com.obbeza.enhanced.core.mixin.world.inventory;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.feature.OriginFeature;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "net/minecraft/world/inventory/InventoryMenu$2")
public abstract class InventoryMenuOffHandSlotMixin extends class_1735 {

  /**
   * Only satisfies the superclass constructor so the class compiles against class_1735.
   */
  public InventoryMenuOffHandSlotMixin(class_1263 container, int slotIndex, int x, int y) {
    super(container, slotIndex, x, y);
  }

  // Cosmetic offhand items can't be picked up unless cosmetic enhancements are enabled
  @Override
  public boolean method_7674(class_1657 playerIn) {
    if (OriginsEnhanced.getConfig().isFeatureEnabled(OriginFeature.COSMETIC_ENHANCEMENTS)) {
      return super.method_7674(playerIn);
    }

    // With the feature off, the inherited check is skipped entirely. A stack without the compound,
    // or whose "Cosmetic" flag is false, can always be taken.
    class_1799 stack = method_7677();
    class_2487 values = stack.method_7941("PublicBukkitValues");
    return values == null || !values.method_10577("Cosmetic");
  }
}
