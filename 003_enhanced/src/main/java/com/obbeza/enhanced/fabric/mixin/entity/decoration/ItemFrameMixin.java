package com.obbeza.enhanced.fabric.mixin.entity.decoration;

import com.obbeza.enhanced.core.mixin.MixinHandler;

import net.minecraft.class_1299;
import net.minecraft.class_1530;
import net.minecraft.class_1533;
import net.minecraft.class_1937;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1533.class)
public abstract class ItemFrameMixin extends class_1530 {
    protected ItemFrameMixin(class_1299<? extends class_1533> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public class_238 method_5830() {
        // Both boxes are evaluated on every call before the handler sees them.
        return MixinHandler.INSTANCE.ItemFrameMixin$getBoundingBoxForCulling(method_5829(), super.method_5830());
    }
}
