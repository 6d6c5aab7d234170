package camilo.treasure2you.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStackTemplate;

/** A tool that stays in the crafting grid after use. */
public final class CraftingTool extends Item {
    /**
     * Limited to one per stack, since the same tool is returned to the grid after each craft.
     */
    public CraftingTool(Properties properties) { super(properties.stacksTo(1)); }

    @Override
    public ItemStackTemplate getCraftingRemainder(ItemInstance instance) {
        // Gives back a fresh stack of this item, so the tool is never used up by crafting.
        return new ItemStackTemplate(this);
    }
}
