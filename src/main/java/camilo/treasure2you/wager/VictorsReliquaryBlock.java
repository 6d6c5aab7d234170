package camilo.treasure2you.wager;

import net.minecraft.world.level.block.Block;

/** The trophy paid out with a fully won wager. */
public final class VictorsReliquaryBlock extends Block {
    /**
     * Adds nothing to Block; all its behaviour comes from the properties it is given.
     */
    public VictorsReliquaryBlock(Properties properties) {
        super(properties);
    }
}
