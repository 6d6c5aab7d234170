// Plain stand-in for net.minecraft.world.level.block.Blocks; not the real API.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", AirBlock::new), STONE = register("stone", Block::new), GRASS_BLOCK = register("grass_block", Block::new),
            COBBLESTONE = register("cobblestone", Block::new), WATER = register("water", LiquidBlock::new), SANDSTONE = register("sandstone", Block::new),
            MOSSY_COBBLESTONE = register("mossy_cobblestone", Block::new), STONE_BRICKS = register("stone_bricks", Block::new), MOSSY_STONE_BRICKS = register("mossy_stone_bricks", Block::new),
            SMOOTH_STONE = register("smooth_stone", Block::new), SOUL_LANTERN = register("soul_lantern", LanternBlock::new), POLISHED_DEEPSLATE = register("polished_deepslate", Block::new),
            DEEPSLATE_BRICKS = register("deepslate_bricks", Block::new), CHISELED_DEEPSLATE = register("chiseled_deepslate", Block::new);
    /**
     * Each block gets bare properties with only its id set, unlike the game, which gives each its
     * own strength, sound and other settings.
     */
    private static Block register(String name, Function<Properties, Block> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return BuiltInRegistries.BLOCK.register(key, factory.apply(Properties.of().setId(key)));
    }
}
