package com.obbeza.enhanced.core.mixin.world.item;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.util.OriginUtil;

import java.util.Optional;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;

/**
 * Adjusts the item id shown in tooltips.
 */
public class ItemStackMixinHandler {

    private final ItemStack parent;

    public ItemStackMixinHandler(ItemStack parent) {
        this.parent = parent;
    }

    // Shows the custom registry key from the item's tag in place of the vanilla id.
    public String getTooltipLines(ResourceLocation location) {
        String key = location.toString();
        CompoundNBT tag = this.parent.func_77978_p();
        // Stacks without a tag always show the vanilla id.
        if (!OriginUtil.isConnected() || !OriginsEnhanced.getLoader().getConfig().isItemEnhancementsEnabled() || tag == null) return key;
        Optional<String> registryKeyOptional = OriginUtil.getRegistryKey(tag);
        if (!registryKeyOptional.isPresent()) return key;
        String registryKey = registryKeyOptional.get();
        // If the custom key equals the vanilla path, the vanilla id is kept, which also keeps its
        // namespace.
        if (registryKey.equals(location.func_110623_a())) return key;
        // Example: a tag key of "ruby" shows "obbeza:ruby".
        return "obbeza:" + registryKey;
    }

}
