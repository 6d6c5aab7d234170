package camilo.treasure2you.block;

import net.minecraft.world.level.block.Block;

/** Decorative site pieces: 0 skull and crossbones, 1 skeleton, 2 witherwood debris. */
public final class OrnamentBlock extends Block {
    /**
     * A plain block with no state and no block entity.
     */
    public OrnamentBlock(int style, Properties properties) {
        super(properties);
    }
}
