// Plain stand-in for net.minecraft.world.level.block.DropExperienceBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;

public class DropExperienceBlock extends Block {
    public DropExperienceBlock(IntProvider xpRange, Properties properties) { super(properties); }
}
