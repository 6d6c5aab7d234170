// Plain stand-in for net.minecraft.world.ContainerHelper; not the real API.
package net.minecraft.world;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.*;

public final class ContainerHelper {
    /**
     * Saves the stacks by list position, empty ones included. Minecraft saves only filled stacks,
     * each with its slot number.
     */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) { if (items.stream().anyMatch(stack -> !stack.isEmpty())) output.store("Items", ItemStack.CODEC.listOf(), List.copyOf(items)); }
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        List<ItemStack> saved = input.read("Items", ItemStack.CODEC.listOf()).orElse(List.of());
        for (int i = 0; i < items.size(); i++) items.set(i, i < saved.size() ? saved.get(i) : ItemStack.EMPTY);
    }
}
