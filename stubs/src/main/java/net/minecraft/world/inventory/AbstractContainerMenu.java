// Plain stand-in for net.minecraft.world.inventory.AbstractContainerMenu; not the real API.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    // Read directly by screens (no connection).
    protected final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    private final MenuType<?> menuType;
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public MenuType<?> getType() { return menuType; }
    public static void checkContainerSize(Container container, int size) { if (container.getContainerSize() < size) throw new IllegalArgumentException("Container smaller than " + size); }
    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }
    public Slot getSlot(int index) { return slots.get(index); }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public boolean clickMenuButton(Player player, int id) { return false; }
    /**
     * Does nothing here, while the game sends changed slots and data to the client.
     */
    public void broadcastChanges() {}
    /**
     * Whatever the inventory cannot take is lost here, while the game drops it into the world.
     */
    public void removed(Player player) { player.getInventory().add(carried); carried = ItemStack.EMPTY; }

    // PICKUP takes the slot's stack, or places the carried one (all that fits); SWAP trades with inventory slot `button`.
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Out-of-range ids are ignored here, while the game drops the carried stack for a click
        // outside the window.
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack held = slot.getItem(), other = input == ContainerInput.SWAP ? player.getInventory().getItem(button) : carried;
        // The button is ignored for PICKUP, while the game's right click takes half a stack or
        // places one item.
        if (input == ContainerInput.QUICK_MOVE && slot.mayPickup(player)) quickMoveStack(player, slotId);
        else if (input == ContainerInput.PICKUP && carried.isEmpty() && !held.isEmpty() && slot.mayPickup(player)) { carried = slot.remove(held.getCount()); slot.onTake(player, carried); }
        else if (input == ContainerInput.PICKUP && !carried.isEmpty() && slot.mayPlace(carried) && (held.isEmpty() || ItemStack.isSameItemSameComponents(held, carried))) {
            int moved = Math.min(carried.getCount(), slot.getMaxStackSize(carried) - held.getCount());
            if (moved > 0) { slot.setByPlayer(carried.copyWithCount(held.getCount() + moved)); carried.shrink(moved); }
        } else if (input == ContainerInput.SWAP && (held.isEmpty() || slot.mayPickup(player)) && (other.isEmpty() || slot.mayPlace(other))) {
            ItemStack taken = slot.remove(held.getCount());
            player.getInventory().setItem(button, taken);
            slot.setByPlayer(other);
            if (!taken.isEmpty()) slot.onTake(player, taken);
        }
    }

    // Merges into matching stacks in place (growing the slot's own stack), then fills empty slots in [start, end).
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) for (int n = start; n < end && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverse ? end - 1 - n + start : n);
            ItemStack held = slot.getItem();
            int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - held.getCount());
            if (count <= 0 || !slot.mayPlace(stack) || (pass == 0 ? held.isEmpty() || !stack.isStackable() || !ItemStack.isSameItemSameComponents(stack, held) : !held.isEmpty())) continue;
            if (pass == 0) { held.grow(count); slot.setChanged(); } else slot.setByPlayer(stack.copyWithCount(count));
            stack.shrink(count);
            moved = true;
        }
        return moved;
    }
}
