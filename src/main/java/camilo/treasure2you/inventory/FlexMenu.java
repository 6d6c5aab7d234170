/*
 * A chest-style menu that lays a grid of storage slots over the player's 27 main slots and 9
 * hotbar slots, and can lock one player inventory slot so that the item in it can't be moved. The
 * constructor adds the storage slots first, at indices 0 to layout.slots - 1, then the main
 * inventory and then the hotbar. quickMoveStack relies on that order to tell storage slots from
 * player slots. The storage is opened on construction, and removed closes it and marks it changed.
 */
package camilo.treasure2you.inventory;

import camilo.treasure2you.Content;
import camilo.treasure2you.catalog.StorageLayout;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class FlexMenu extends AbstractContainerMenu {
    public final StorageLayout layout;
    private final Container storage;
    /**
     * This is the player inventory index whose slot refuses pickup, placement and swaps. With -1
     * nothing is locked, because no inventory index is negative.
     */
    private final int protectedInventorySlot;

    public static FlexMenu client(int id, Inventory inventory, StorageLayout layout) {
        return client(id, inventory, layout, -1);
    }

    public static FlexMenu client(int id, Inventory inventory, StorageLayout layout, int protectedSlot) {
        // The client side gets a blank SimpleContainer of the layout's size, so checkContainerSize
        // passes; its contents come from menu sync.
        return new FlexMenu(id, inventory, new SimpleContainer(layout.slots), layout, protectedSlot);
    }

    public FlexMenu(int id, Inventory inventory, Container storage, StorageLayout layout, int protectedInventorySlot) {
        // The menu type is looked up per layout, so each StorageLayout opens under its own
        // registered type.
        super(Content.FLEX_MENUS.get(layout).get(), id);
        this.layout = layout;
        this.storage = storage;
        this.protectedInventorySlot = protectedInventorySlot;
        // This throws if the storage has fewer than layout.slots slots, before any slot is added.
        checkContainerSize(storage, layout.slots);
        storage.startOpen(inventory.player);

        for (int row = 0; row < layout.rows; ++row) {
            for (int column = 0; column < layout.columns; ++column) {
                // Slots fill row by row with index row * columns + column, so with 9 columns, row
                // 1 column 2 is index 11. Cells are 18 pixels apart and the grid starts at y 23.
                addSlot(new Slot(storage, row * layout.columns + column, layout.storageX() + column * 18, 23 + row * 18) {
                    @Override public boolean mayPlace(ItemStack stack) {
                        // Key rings and pouches test the stack with PortableContents.accepts
                        // directly, so the client's plain SimpleContainer, which places anything
                        // by default, applies the same filter as the server.
                        return layout == StorageLayout.KEY_RING || layout == StorageLayout.POUCH
                                ? PortableContents.accepts(layout, stack)
                                : storage.canPlaceItem(getContainerSlot(), stack);
                    }
                });
            }
        }

        // This centres the 162-pixel-wide (9 × 18) player inventory; a layout 176 wide gives x 7.
        int inventoryX = (layout.width() - 162) / 2;
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Inventory indices 9 to 35 form the main grid, so row 0 column 0 maps to index 9.
                playerSlot(inventory, column + row * 9 + 9, inventoryX + column * 18, layout.inventoryY() + row * 18);
            }
        }
        for (int column = 0; column < 9; ++column) {
            // The hotbar uses indices 0 to 8. It sits 58 pixels below the main grid's top: three
            // rows of 18 plus a 4-pixel gap.
            playerSlot(inventory, column, inventoryX + column * 18, layout.inventoryY() + 58);
        }
    }

    /**
     * Each slot captures its own inventorySlot, so only the one slot whose index equals
     * protectedInventorySlot refuses both pickup and placement.
     */
    private void playerSlot(Inventory inventory, int inventorySlot, int x, int y) {
        addSlot(new Slot(inventory, inventorySlot, x, y) {
            @Override public boolean mayPickup(Player player) {
                return inventorySlot != protectedInventorySlot;
            }

            @Override public boolean mayPlace(ItemStack stack) {
                return inventorySlot != protectedInventorySlot;
            }
        });
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput type, Player player) {
        // In a SWAP the button names the player inventory slot to swap with. That slot's own
        // mayPickup and mayPlace are not asked, so a swap aimed at the locked index is dropped
        // here.
        if (protectedInventorySlot >= 0 && type == ContainerInput.SWAP && button == protectedInventorySlot) {
            return;
        }
        super.clicked(slotId, button, type, player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // An out-of-range index, or a slot that is empty or locked, yields EMPTY, and nothing is
        // moved.
        if (index < 0 || index >= slots.size()) return ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;

        ItemStack source = slot.getItem().copy();
        ItemStack original = source.copy();
        // Stacks leave storage into the player range, searched from the end, where the hotbar was
        // added last. Player stacks go into storage searched from index 0.
        boolean moved = index < layout.slots
                ? moveItemStackTo(source, layout.slots, slots.size(), true)
                : moveItemStackTo(source, 0, layout.slots, false);
        // If moveItemStackTo placed nothing, the slot is left as it was.
        if (!moved) return ItemStack.EMPTY;

        // Writes the leftover back through setByPlayer, since source is a copy of the slot's
        // stack.
        slot.setByPlayer(source.isEmpty() ? ItemStack.EMPTY : source);
        slot.setChanged();
        slot.onTake(player, source);
        // The caller gets the stack as it was before the move, not the leftover.
        return original;
    }

    /**
     * For a PortableContents this means the carrier stack is still in the player's inventory.
     */
    @Override public boolean stillValid(Player player) { return storage.stillValid(player); }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // setChanged runs after stopOpen, so a PortableContents writes its final contents onto the
        // carrier stack when the menu closes.
        storage.stopOpen(player);
        storage.setChanged();
    }
}
