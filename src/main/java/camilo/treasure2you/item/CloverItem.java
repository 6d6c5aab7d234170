/*
 * Used on a block on the server, it asks WellService.convert at the clicked position and takes one
 * clover only when that returns more than zero. The client, and a conversion that yields zero,
 * still report success without using the item.
 */
package camilo.treasure2you.item;

import camilo.treasure2you.WellService;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public final class CloverItem extends Item {
    public CloverItem(Properties p) { super(p); }
    @Override public InteractionResult useOn(UseOnContext context) {
        if (context.getLevel() instanceof ServerLevel level && WellService.convert(level, context.getClickedPos(), true) > 0) context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
