/*
 * A single-stack item that, when used on the server, opens a FlexMenu over a PortableContents
 * built from the stack in hand. The inventory index of that hand goes both to the server menu and
 * into the opening data, so the carrier's own slot can be locked while the menu is open.
 */
package camilo.treasure2you.item;

import camilo.treasure2you.catalog.StorageLayout;
import camilo.treasure2you.inventory.FlexMenu;
import camilo.treasure2you.inventory.PortableContents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class PortableStorageItem extends Item {
    public final StorageLayout layout;
    public PortableStorageItem(StorageLayout layout, Properties properties) { super(properties.stacksTo(1)); this.layout = layout; }

    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel) {
            ItemStack stack = player.getItemInHand(hand);
            // The offhand uses Inventory.SLOT_OFFHAND; the main hand uses the selected hotbar
            // index, 0 to 8.
            int slot = hand == InteractionHand.OFF_HAND ? Inventory.SLOT_OFFHAND : player.getInventory().getSelectedSlot();
            // One contents object is built per use and captured by the menu factory, so the menu
            // edits the held stack itself.
            PortableContents contents = new PortableContents(stack, layout);
            player.openMenu(new SimpleMenuProvider(
                    (id, inventory, owner) -> new FlexMenu(id, inventory, contents, layout, slot), stack.getHoverName()),
                    buffer -> buffer.writeVarInt(slot));
        }
        return InteractionResult.SUCCESS;
    }
}
