// Plain stand-in for net.minecraft.world.level.block.entity.BlockEntityTypes; not the real API.
package net.minecraft.world.level.block.entity;

public final class BlockEntityTypes {
    /**
     * Factories give null here; Minecraft creates sign block entities.
     */
    public static final BlockEntityType<?> SIGN = new BlockEntityType<>((pos, state) -> null), HANGING_SIGN = new BlockEntityType<>((pos, state) -> null);
}
