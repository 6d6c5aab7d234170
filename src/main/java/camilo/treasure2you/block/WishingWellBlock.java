package camilo.treasure2you.block;

import net.minecraft.world.level.block.Block;

/** Masonry of an awakened wishing well; WellService finds wells by these blocks. */
public final class WishingWellBlock extends Block {
    public WishingWellBlock(Properties properties) {
        super(properties);
    }
}
