// Plain stand-in for net.minecraft.world.entity.player.Inventory; not the real API.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

// Slots 0-35 are the main grid (0-8 the hotbar), 36-39 feet/legs/chest/head, 40 the off hand.
public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    private static final EquipmentSlot[] EQUIPMENT = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    /**
     * Never changed here, so slot 0 is always the main hand, while the game moves it with the
     * hotbar selection.
     */
    private int selected;
    public Inventory(Player player) { this.player = player; }
    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return items.get(selected); }
    @Override public int getContainerSize() { return 41; }
    @Override public ItemStack getItem(int slot) { return slot < 36 ? items.get(slot) : slot < 41 ? player.getItemBySlot(EQUIPMENT[slot - 36]) : ItemStack.EMPTY; }
    @Override public void setItem(int slot, ItemStack stack) { if (slot < 36) items.set(slot, stack); else if (slot < 41) player.setItemSlot(EQUIPMENT[slot - 36], stack); }
    @Override public ItemStack removeItem(int slot, int count) { return getItem(slot).split(count); }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack stack = getItem(slot); setItem(slot, ItemStack.EMPTY); return stack; }
    /**
     * Does nothing here, while the game counts each change.
     */
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return !this.player.isRemoved(); }
    // Merges into matching stacks (selected, off hand, grid), then fills free slots.
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int i = -2; i < 36 && !stack.isEmpty(); i++) {
            ItemStack held = getItem(i == -2 ? selected : i == -1 ? SLOT_OFFHAND : i);
            int moved = Math.min(stack.getCount(), getMaxStackSize(held) - held.getCount());
            if (!held.isEmpty() && moved > 0 && ItemStack.isSameItemSameComponents(held, stack)) { held.grow(moved); stack.shrink(moved); }
        }
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) if (items.get(i).isEmpty()) items.set(i, stack.split(getMaxStackSize(stack)));
        if (player.getAbilities().instabuild) stack.setCount(0);
        return stack.getCount() < before;
    }
    public void tick() {
        for (int i = 0; i < 41; i++) if (!getItem(i).isEmpty()) getItem(i).inventoryTick(player.level(), player, i == selected ? EquipmentSlot.MAINHAND : i >= 36 ? EQUIPMENT[i - 36] : null);
    }
}
