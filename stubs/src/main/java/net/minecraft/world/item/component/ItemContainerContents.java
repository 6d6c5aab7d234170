// Plain stand-in for net.minecraft.world.item.component.ItemContainerContents; not the real API.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

// Slot-ordered copies of a container's stacks; trailing empty slots are dropped.
public record ItemContainerContents(List<ItemStack> items) {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        int size = stacks.size();
        while (size > 0 && stacks.get(size - 1).isEmpty()) size--;
        return new ItemContainerContents(stacks.subList(0, size).stream().map(ItemStack::copy).toList());
    }
    public void copyInto(NonNullList<ItemStack> target) { for (int i = 0; i < target.size(); i++) target.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY); }
    @Override public boolean equals(Object other) {
        if (!(other instanceof ItemContainerContents contents) || contents.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) if (items.get(i).getCount() != contents.items.get(i).getCount() || !ItemStack.isSameItemSameComponents(items.get(i), contents.items.get(i))) return false;
        return true;
    }
    @Override public int hashCode() { return items.size(); }
}
