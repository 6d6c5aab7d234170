/*
 * A SimpleContainer view over an item stack's CONTAINER component. The constructor copies the
 * stored stacks in, and every setChanged writes the whole list back onto the carrier. accepts
 * holds the filter that FlexMenu also uses: a key ring takes only treasure keys, any other layout
 * only items tagged pouch_contents, and no portable storage item fits in any of them. The
 * container stays valid only while that exact carrier object is in the player's inventory.
 */
package camilo.treasure2you.inventory;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.catalog.StorageLayout;
import camilo.treasure2you.item.PortableStorageItem;
import camilo.treasure2you.item.TreasureKeyItem;

import java.util.stream.IntStream;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public final class PortableContents extends SimpleContainer {
    public static final TagKey<Item> VALUABLES = TagKey.create(Registries.ITEM, Treasure2You.id("pouch_contents"));
    private final ItemStack carrier;
    private final StorageLayout layout;

    public PortableContents(ItemStack carrier, StorageLayout layout) {
        super(layout.slots);
        this.carrier = carrier;
        this.layout = layout;
        // A carrier without the component counts as empty; copyInto fills the new list of
        // layout.slots entries.
        carrier.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(getItems());
    }

    public static boolean accepts(StorageLayout layout, ItemStack stack) {
        // Portable storage items are refused before the layout is checked, so no pouch or key ring
        // can hold another.
        if (stack.getItem() instanceof PortableStorageItem) return false;
        return layout == StorageLayout.KEY_RING
                ? stack.getItem() instanceof TreasureKeyItem
                : stack.is(VALUABLES);
    }

    @Override public boolean canPlaceItem(int slot, ItemStack stack) { return accepts(layout, stack); }

    /**
     * getItem hands out the stored stacks themselves, so slot code that grows or shrinks one
     * changes the pouch; its setChanged call lands here and writes the contents back.
     */
    @Override
    public void setChanged() {
        // Every slot is written back each time, so the component always mirrors the full
        // container.
        carrier.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
    }

    @Override
    public boolean stillValid(Player player) {
        // This compares with == rather than by item, so an equal but separate stack does not
        // count. Every index up to getContainerSize is checked, including offhand.
        return IntStream.range(0, player.getInventory().getContainerSize())
                .anyMatch(slot -> player.getInventory().getItem(slot) == carrier);
    }
}
