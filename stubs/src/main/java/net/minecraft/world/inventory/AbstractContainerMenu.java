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
    private final MenuType<?> menuType;
    // Data the menu shares with its screen; the stand-in has no connection, so a screen reads these directly.
    protected final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
    public MenuType<?> getType() { if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type"); return menuType; }
    public static void checkContainerSize(Container container, int size) {
        if (container.getContainerSize() < size) throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size);
    }
    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }
    public Slot getSlot(int index) { return slots.get(index); }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public boolean clickMenuButton(Player player, int id) { return false; }
    public void broadcastChanges() {}
    public void removed(Player player) {
        if (carried.isEmpty()) return;
        player.getInventory().add(carried);
        carried = ItemStack.EMPTY;
    }

    // Pick up (button 0 all, 1 half), place (0 all, 1 one) or exchange with the carried stack; SWAP trades with inventory slot `button`.
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack held = slot.getItem();
        switch (input) {
            case PICKUP -> {
                if (carried.isEmpty()) {
                    if (!held.isEmpty() && slot.mayPickup(player)) { carried = slot.remove(button == 0 ? held.getCount() : (held.getCount() + 1) / 2); slot.onTake(player, carried); }
                } else if (slot.mayPlace(carried)) {
                    if (held.isEmpty() || ItemStack.isSameItemSameComponents(held, carried)) {
                        int moved = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - held.getCount());
                        if (moved > 0) { slot.setByPlayer(carried.copyWithCount(held.getCount() + moved)); carried.shrink(moved); }
                    } else if (slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
                        ItemStack taken = slot.remove(held.getCount()); slot.setByPlayer(carried); carried = taken; slot.onTake(player, taken);
                    }
                }
                if (carried.isEmpty()) carried = ItemStack.EMPTY;
            }
            case QUICK_MOVE -> { if (slot.mayPickup(player)) quickMoveStack(player, slotId); }
            case SWAP -> {
                Inventory inventory = player.getInventory();
                ItemStack other = inventory.getItem(button);
                if ((held.isEmpty() || slot.mayPickup(player)) && (other.isEmpty() || slot.mayPlace(other)) && (!held.isEmpty() || !other.isEmpty())) {
                    ItemStack taken = held.isEmpty() ? ItemStack.EMPTY : slot.remove(held.getCount());
                    inventory.setItem(button, taken);
                    slot.setByPlayer(other);
                    if (!taken.isEmpty()) slot.onTake(player, taken);
                }
            }
            default -> {}
        }
    }

    // Merges into matching stacks first, then fills empty slots, walking [start, end) forwards or backwards.
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack held = slot.getItem();
                if (!slot.mayPlace(stack) || (pass == 0 ? held.isEmpty() || !stack.isStackable() || !ItemStack.isSameItemSameComponents(stack, held) : !held.isEmpty())) continue;
                int count = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - held.getCount());
                if (count <= 0) continue;
                slot.setByPlayer(stack.copyWithCount(held.getCount() + count));
                stack.shrink(count);
                moved = true;
            }
        }
        return moved;
    }
}
