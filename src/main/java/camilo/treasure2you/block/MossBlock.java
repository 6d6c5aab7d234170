package camilo.treasure2you.block;

import net.minecraft.world.level.block.HangingMossBlock;

/** Spanish moss hanging from the underside of leaves and branches. */
public final class MossBlock extends HangingMossBlock {
    public MossBlock(Properties properties) {
        // Adds nothing to HangingMossBlock; all behaviour is inherited.
        super(properties);
    }
}
