/*
 * While connected and with the planter-sneak option on, an attack is checked before it starts. The
 * handler finds the block state behind the current target: the hit block itself, or the block
 * beside an item frame that holds field_190927_a. It looks that state up in the remote registry
 * and cancels the attack when the registry marks the block intractable. The cancel also halts any
 * block-breaking the controller reports as in progress. clearLevel simply forwards to the loader's
 * disconnect step.
 */
package com.obbeza.enhanced.core.mixin.client;

import com.obbeza.enhanced.core.OriginsEnhanced;
import com.obbeza.enhanced.core.server.RemoteRegistry;
import com.obbeza.enhanced.core.util.OriginUtil;

import lombok.RequiredArgsConstructor;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@RequiredArgsConstructor
public class MinecraftMixinHandler {
    private final Minecraft parent;

    public void startAttack(CallbackInfo ci) {
        if(!OriginUtil.isConnected()) {
            return;
        }
        // Both parent fields are read inside the switch, so they are null-checked here first; a
        // null either way leaves the attack untouched.
        if(OriginsEnhanced.getLoader().getConfig().isPlanterSneakEnabled() && parent.field_71476_x != null && parent.field_71441_e != null) {
            ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
            if(player != null && player.func_184614_ca().func_190926_b() && player.func_225608_bj_()) {
                return; // Player should be able to plant stuff.
            }
            // Stays null for any hit type other than BLOCK or ENTITY, which the null check below
            // turns into an early return.
            BlockState state = null;
            switch (parent.field_71476_x.func_216346_c()) {
                case BLOCK -> {
                    BlockRayTraceResult blockHit = (BlockRayTraceResult) (Object) parent.field_71476_x;
                    state = parent.field_71441_e.func_180495_p(blockHit.func_216350_a());
                }
                case ENTITY -> {
                    EntityRayTraceResult entityHit = (EntityRayTraceResult) (Object) parent.field_71476_x;
                    // Only item frames count; hitting any other entity never cancels the attack.
                    if(!(entityHit.func_216348_a() instanceof ItemFrameEntity)) { return; }
                    ItemFrameEntity frame = (ItemFrameEntity) entityHit.func_216348_a();
                    // A frame holding any other stack returns here. Otherwise the state comes from
                    // the frame's position shifted by func_177977_b(), not from the frame's own
                    // position.
                    if(!frame.func_82335_i().equals(ItemStack.field_190927_a)) { return; }
                    state = parent.field_71441_e.func_180495_p(entityHit.func_216348_a().func_233580_cy_().func_177977_b());
                }
            }
            if(state == null) {
                return;
            }
            // Blocks the registry does not know map to null and are never blocked.
            RemoteRegistry.CustomBlock block = OriginsEnhanced.getRegistry().getBlock(state).orElse(null);
            if(block != null && block.isIntractable()) {
                // Cancelling makes the hooked method return at the injection point, so the normal
                // attack does not run.
                ci.cancel();
                PlayerController controller = Minecraft.func_71410_x().field_71442_b;
                if(controller != null && controller.func_181040_m()) {
                    controller.func_78767_c(); // Stop breaking the block that is currently being hit.
                }
            }
        }
    }

    /**
     * Called when the client level is cleared, which the loader treats as the end of the
     * connection.
     */
    public void clearLevel() {
        OriginsEnhanced.getLoader().postDisconnect();
    }
}
