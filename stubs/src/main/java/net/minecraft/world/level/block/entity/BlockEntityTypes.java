// Plain stand-in for net.minecraft.world.level.block.entity.BlockEntityTypes; not the real API.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class BlockEntityTypes {
    public static final BlockEntityType<SignBlockEntity> SIGN = register("sign", new BlockEntityType<SignBlockEntity>((pos, state) -> new SignBlockEntity(BlockEntityTypes.SIGN, pos, state)));
    public static final BlockEntityType<SignBlockEntity> HANGING_SIGN = register("hanging_sign", new BlockEntityType<SignBlockEntity>((pos, state) -> new SignBlockEntity(BlockEntityTypes.HANGING_SIGN, pos, state)));
    private static <T extends BlockEntityType<?>> T register(String name, T type) { BuiltInRegistries.BLOCK_ENTITY_TYPE.register(ResourceKey.create(Registries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace(name)), type); return type; }
    private BlockEntityTypes() {}
}
