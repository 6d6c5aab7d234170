// Plain stand-in for net.minecraft.world.item.ItemCooldowns; not the real API.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;
    public boolean isOnCooldown(ItemStack stack) { return getCooldownPercent(stack, 0F) > 0F; }
    public float getCooldownPercent(ItemStack stack, float partialTick) {
        int[] span = cooldowns.get(stack.getItem());
        return span == null ? 0F : Math.clamp((span[1] - (tickCount + partialTick)) / (float) (span[1] - span[0]), 0F, 1F);
    }
    public void addCooldown(ItemStack stack, int ticks) { if (ticks > 0) cooldowns.put(stack.getItem(), new int[]{tickCount, tickCount + ticks}); }
    public void tick() { tickCount++; cooldowns.values().removeIf(span -> span[1] <= tickCount); }
}
