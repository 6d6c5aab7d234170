// Plain stand-in for net.minecraft.world.item.component.ItemContainerContents; not the real API.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

// Slot-ordered copies of a container's stacks; trailing empty slots are dropped.
public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    public static final Codec<ItemContainerContents> CODEC = ItemStack.CODEC.listOf().xmap(ItemContainerContents::fromItems, contents -> contents.items);
    private final List<ItemStack> items;
    private ItemContainerContents(List<ItemStack> items) { this.items = items; }
    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        int last = stacks.size() - 1;
        while (last >= 0 && stacks.get(last).isEmpty()) last--;
        List<ItemStack> copies = new ArrayList<>();
        for (int i = 0; i <= last; i++) copies.add(stacks.get(i).copy());
        return copies.isEmpty() ? EMPTY : new ItemContainerContents(List.copyOf(copies));
    }
    public void copyInto(NonNullList<ItemStack> target) { for (int i = 0; i < target.size(); i++) target.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY); }
    public Stream<ItemStack> stream() { return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy); }
    @Override public boolean equals(Object other) {
        if (!(other instanceof ItemContainerContents contents) || contents.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) if (!ItemStack.matches(items.get(i), contents.items.get(i))) return false;
        return true;
    }
    @Override public int hashCode() { return items.size(); }
}
