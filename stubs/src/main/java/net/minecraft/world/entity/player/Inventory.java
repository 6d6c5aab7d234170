// Plain stand-in for net.minecraft.world.entity.player.Inventory; not the real API.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

// Slots 0-35 are the main grid (0-8 the hotbar), 36-39 feet/legs/chest/head, 40 the off hand.
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 40;
    private static final EquipmentSlot[] EQUIPMENT = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    private int selected;
    public Inventory(Player player) { this.player = player; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { if (slot >= 0 && slot < 9) selected = slot; }
    public ItemStack getSelectedItem() { return items.get(selected); }
    @Override public int getContainerSize() { return INVENTORY_SIZE + EQUIPMENT.length; }
    @Override public ItemStack getItem(int slot) {
        if (slot >= 0 && slot < INVENTORY_SIZE) return items.get(slot);
        return slot >= INVENTORY_SIZE && slot < getContainerSize() ? player.getItemBySlot(EQUIPMENT[slot - INVENTORY_SIZE]) : ItemStack.EMPTY;
    }
    @Override public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < INVENTORY_SIZE) items.set(slot, stack);
        else if (slot >= INVENTORY_SIZE && slot < getContainerSize()) player.setItemSlot(EQUIPMENT[slot - INVENTORY_SIZE], stack);
    }
    @Override public ItemStack removeItem(int slot, int count) { ItemStack stack = getItem(slot); return stack.isEmpty() || count <= 0 ? ItemStack.EMPTY : stack.split(count); }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = getItem(slot); setItem(slot, ItemStack.EMPTY); return stack; }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return !this.player.isRemoved(); }
    public int getFreeSlot() { for (int i = 0; i < INVENTORY_SIZE; i++) if (items.get(i).isEmpty()) return i; return -1; }

    // Merges into matching stacks (selected, off hand, then the grid), then fills free slots; shrinks the given stack.
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        int[] order = new int[INVENTORY_SIZE + 2]; order[0] = selected; order[1] = SLOT_OFFHAND;
        for (int i = 0; i < INVENTORY_SIZE; i++) order[i + 2] = i;
        for (int slot : order) {
            ItemStack held = getItem(slot);
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) && held.getCount() < getMaxStackSize(held)) {
                int moved = Math.min(stack.getCount(), getMaxStackSize(held) - held.getCount()); held.grow(moved); stack.shrink(moved);
                if (stack.isEmpty()) return true;
            }
        }
        for (int slot = getFreeSlot(); slot >= 0 && !stack.isEmpty(); slot = getFreeSlot()) {
            int moved = Math.min(stack.getCount(), getMaxStackSize(stack)); items.set(slot, stack.copyWithCount(moved)); stack.shrink(moved);
        }
        if (!stack.isEmpty() && player.getAbilities().instabuild) stack.setCount(0);
        return stack.getCount() < before;
    }
    public void tick() {
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) stack.inventoryTick(player.level(), player, i == selected ? EquipmentSlot.MAINHAND : i >= INVENTORY_SIZE ? EQUIPMENT[i - INVENTORY_SIZE] : null);
        }
    }
}
