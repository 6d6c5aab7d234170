/*
 * Both nested blocks build on the vanilla growing-plant classes and grow downwards. Each finds the
 * other through WorldContent when called, so a head that grows turns the block behind it into a
 * body, and a cut body gets a head again.
 */
package camilo.treasure2you.block;

import camilo.treasure2you.WorldContent;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrowingPlantBodyBlock;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.NetherVines;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Vines hanging down from witherwood, grown like weeping vines: a growing head over a body. */
public final class StrangleVines {
    /**
     * In sixteenths: the tip is 8 wide and fills only the top 7 pixels, hanging from above.
     */
    private static final VoxelShape HEAD_SHAPE = Block.box(4, 9, 4, 12, 16, 12);
    /**
     * A body segment is 14 by 14 and spans the full block height.
     */
    private static final VoxelShape BODY_SHAPE = Block.box(1, 0, 1, 15, 16, 15);

    /** The growing tip; it becomes a body block when the plant grows past it. */
    public static final class Head extends GrowingPlantHeadBlock {
        public static final MapCodec<Head> CODEC = simpleCodec(Head::new);

        public Head(Properties properties) {
            // The last value, 0.1, is the chance per random tick that the head grows another
            // block.
            super(properties, Direction.DOWN, HEAD_SHAPE, false, 0.1D);
        }

        @Override
        protected MapCodec<Head> codec() {
            return CODEC;
        }

        @Override
        protected int getBlocksToGrowWhenBonemealed(RandomSource random) {
            // Bone meal adds as many blocks as it would to nether vines.
            return NetherVines.getBlocksToGrowWhenBonemealed(random);
        }

        @Override
        protected boolean canGrowInto(BlockState state) {
            // The head grows only into states that nether vines may grow into.
            return NetherVines.isValidGrowthState(state);
        }

        @Override
        protected Block getBodyBlock() {
            return WorldContent.VINES_BODY.get();
        }
    }

    /** A grown segment of the vine. */
    public static final class Body extends GrowingPlantBodyBlock {
        public static final MapCodec<Body> CODEC = simpleCodec(Body::new);

        public Body(Properties properties) {
            // The body takes no growth chance; only the head grows.
            super(properties, Direction.DOWN, BODY_SHAPE, false);
        }

        @Override
        protected MapCodec<Body> codec() {
            return CODEC;
        }

        @Override
        protected GrowingPlantHeadBlock getHeadBlock() {
            return WorldContent.VINES.get();
        }
    }

    /**
     * This is never instantiated; the class only holds the two blocks and their shapes.
     */
    private StrangleVines() {
    }
}
