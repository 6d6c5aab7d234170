// Plain stand-in for net.minecraft.world.item.ItemCooldowns; not the real API.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    /**
     * Keyed by item, not the game's cooldown groups.
     */
    private final Map<Item, Integer> ends = new HashMap<>();
    private int tickCount;
    public boolean isOnCooldown(ItemStack stack) { return ends.getOrDefault(stack.getItem(), 0) > tickCount; }
    public void addCooldown(ItemStack stack, int ticks) { if (ticks > 0) ends.put(stack.getItem(), tickCount + ticks); }
    public void tick() { tickCount++; ends.values().removeIf(end -> end <= tickCount); }
}
