// Plain stand-in for net.minecraft.world.level.block.Blocks; not the real API.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", AirBlock::new, BlockBehaviour.Properties.of());
    public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of().strength(1.5f, 6f).requiresCorrectToolForDrops());
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of().strength(0.6f).sound(SoundType.GRASS).randomTicks());
    public static final Block COBBLESTONE = register("cobblestone", Block::new, BlockBehaviour.Properties.of().strength(2f, 6f).requiresCorrectToolForDrops());
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), BlockBehaviour.Properties.of().strength(100f).noLootTable());
    public static final Block SANDSTONE = register("sandstone", Block::new, BlockBehaviour.Properties.of().strength(0.8f).requiresCorrectToolForDrops());
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", Block::new, BlockBehaviour.Properties.of().strength(2f, 6f).requiresCorrectToolForDrops());
    public static final Block STONE_BRICKS = register("stone_bricks", Block::new, BlockBehaviour.Properties.of().strength(1.5f, 6f).requiresCorrectToolForDrops());
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", Block::new, BlockBehaviour.Properties.of().strength(1.5f, 6f).requiresCorrectToolForDrops());
    public static final Block SMOOTH_STONE = register("smooth_stone", Block::new, BlockBehaviour.Properties.of().strength(2f, 6f).requiresCorrectToolForDrops());
    public static final Block SOUL_LANTERN = register("soul_lantern", LanternBlock::new, BlockBehaviour.Properties.of().strength(3.5f).sound(SoundType.LANTERN).lightLevel(s -> 10).noOcclusion().pushReaction(net.minecraft.world.level.material.PushReaction.DESTROY));
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate", Block::new, BlockBehaviour.Properties.of().strength(3.5f, 6f).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops());
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", Block::new, BlockBehaviour.Properties.of().strength(3.5f, 6f).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops());
    public static final Block CHISELED_DEEPSLATE = register("chiseled_deepslate", Block::new, BlockBehaviour.Properties.of().strength(3.5f, 6f).sound(SoundType.DEEPSLATE).requiresCorrectToolForDrops());

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return BuiltInRegistries.BLOCK.register(key, factory.apply(properties.setId(key)));
    }
    private Blocks() {}
}
