// Plain stand-in for net.minecraft.world.level.levelgen.Heightmap; not the real API.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    public enum Types {
        /**
         * Ocean floor here means having collision; Minecraft tests whether the state blocks
         * motion.
         */
        WORLD_SURFACE_WG(s -> !s.isAir()), WORLD_SURFACE(s -> !s.isAir()), OCEAN_FLOOR_WG(BlockState::isSolid), OCEAN_FLOOR(BlockState::isSolid);
        private final Predicate<BlockState> opaque;
        Types(Predicate<BlockState> opaque) { this.opaque = opaque; }
        public Predicate<BlockState> isOpaque() { return opaque; }
    }
}
