/*
 * Hooks the item frame entity through Mixin, handing the culling bounding box and player
 * interaction to a per-frame ItemFrameMixinHandler.
 */
package com.obbeza.enhanced.forge.mixin.entity.decoration;

import com.obbeza.enhanced.core.mixin.world.entity.decoration.ItemFrameMixinHandler;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.HangingEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemFrameEntity.class)
public abstract class ItemFrameEntityMixin extends HangingEntity {

    /**
     * The cast through Object is needed since the compiler sees the mixin type; each frame builds
     * its own handler.
     */
    private final ItemFrameMixinHandler handler = new ItemFrameMixinHandler((ItemFrameEntity) (Object) this);

    protected ItemFrameEntityMixin(EntityType<? extends ItemFrameEntity> entityType, World level) {
        super(entityType, level);
    }

    @Override
    public AxisAlignedBB func_184177_bl() {
        // Passes func_174813_aQ and the inherited func_184177_bl result to the handler, whose
        // choice is returned.
        return this.handler.getBoundingBoxForCulling(func_174813_aQ(), super.func_184177_bl());
    }

    @Inject(method = "interact", at = @At("HEAD"), cancellable = true)
    public void interact(PlayerEntity player, Hand hand, CallbackInfoReturnable<ActionResultType> cir) {
        // Because cancellable is true, the handler may set a result on cir to skip the original
        // interact; otherwise it runs as usual.
        this.handler.interact(player, hand, cir);
    }
}
