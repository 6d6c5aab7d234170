// Plain stand-in for net.minecraft.world.item.enchantment.ItemEnchantments; not the real API.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private final Map<Holder<Enchantment>, Integer> levels;
    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) { this.levels = levels; }
    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }
    public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }
    public boolean isEmpty() { return levels.isEmpty(); }
    @Override public boolean equals(Object other) { return other instanceof ItemEnchantments e && e.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }

    public static final class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;
        public Mutable(ItemEnchantments enchantments) { levels = new LinkedHashMap<>(enchantments.levels); }
        public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }
        public void set(Holder<Enchantment> enchantment, int level) { if (level <= 0) levels.remove(enchantment); else levels.put(enchantment, Math.min(level, 255)); }
        public ItemEnchantments toImmutable() { return levels.isEmpty() ? EMPTY : new ItemEnchantments(Map.copyOf(levels)); }
    }
}
