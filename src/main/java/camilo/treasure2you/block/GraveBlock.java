package camilo.treasure2you.block;

import camilo.treasure2you.WorldContent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A gravestone in one of three styles; style 4 is the tree guardian spawner. Only a haunted grave
 * gets a block entity, the GraveSpawner that raises its guardian.
 */
public final class GraveBlock extends Block implements EntityBlock {
    public final int style;
    public final boolean haunted;

    public GraveBlock(int style, boolean haunted, Properties properties) {
        super(properties);
        this.style = style;
        this.haunted = haunted;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A plain grave has no block entity, so getTicker must also give null for it.
        return haunted ? new GraveSpawner(pos, state) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the server and only for the spawner type. The type check is what lets
        // GraveSpawner::tick be cast to the requested T.
        return haunted && !level.isClientSide() && type == WorldContent.SPAWNER.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<GraveSpawner>) GraveSpawner::tick : null;
    }
}
