// Plain stand-in for net.minecraft.world.item.ItemStack; not the real API.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

// An item, a count and the item's components with this stack's changes applied.
public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new LinkedHashMap<>());
    // {id, count, components: {changed component id: value, "!removed id": {}}}; an empty stack is minecraft:air with count 0.
    public static final Codec<ItemStack> CODEC = CompoundTag.CODEC.xmap(ItemStack::fromTag, ItemStack::toTag);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new LinkedHashMap<>(item.asItem().components())); }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) { this.item = item; this.count = count; this.components = components; }

    @Override public Item getItem() { return item == null ? Items.AIR : item; }
    @Override public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(components)); }
    public ItemStack copyWithCount(int count) { if (isEmpty()) return EMPTY; ItemStack copy = copy(); copy.setCount(count); return copy; }
    public ItemStack split(int amount) { int taken = Math.min(amount, getCount()); ItemStack part = copyWithCount(taken); shrink(taken); return part; }
    public boolean is(Item item) { return getItem() == item; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && getItem().builtInRegistryHolder().is(tag); }

    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T value = get(type); return value == null ? fallback : value; }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked") public <T> T set(DataComponentType<T> type, T value) { return value == null ? remove(type) : (T) components.put(type, value); }
    @SuppressWarnings("unchecked") public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
    public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> updater) { return set(type, updater.apply(getOrDefault(type, fallback))); }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged()); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, Math.max(0, getMaxDamage())); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, Math.max(0, getMaxDamage()))); }
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    // At its maximum damage the stack loses one item (and so empties when it held one).
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        if (!isDamageableItem() || amount <= 0 || entity instanceof Player player && player.getAbilities().instabuild) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) { shrink(1); setDamageValue(0); }
    }
    public Component getHoverName() { Component name = get(DataComponents.CUSTOM_NAME); return name != null ? name : getItem().getName(this); }
    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }
    public boolean isEnchanted() { return !getEnchantments().isEmpty(); }
    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(getEnchantments());
        enchantments.set(enchantment, Math.max(level, enchantments.getLevel(enchantment)));
        set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
    }
    public void inventoryTick(Level level, Entity holder, EquipmentSlot slot) { if (level instanceof ServerLevel server) getItem().inventoryTick(this, server, holder, slot); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || Objects.equals(a.components, b.components)); }
    public static boolean matches(ItemStack a, ItemStack b) { return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }
    @Override public String toString() { return getCount() + " " + getItem(); }

    private static CompoundTag toTag(ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        tag.putInt("count", stack.getCount());
        if (stack.isEmpty()) return tag;
        CompoundTag patch = new CompoundTag();
        Map<DataComponentType<?>, Object> prototype = stack.getItem().components();
        stack.components.forEach((type, value) -> { if (!Objects.equals(prototype.get(type), value) && type.codec() != null) patch.put(key(type), encode(type, value)); });
        prototype.keySet().forEach(type -> { if (!stack.components.containsKey(type)) patch.put("!" + key(type), new CompoundTag()); });
        if (!patch.isEmpty()) tag.put("components", patch);
        return tag;
    }
    private static ItemStack fromTag(CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "minecraft:air")));
        if (item == null || item == Items.AIR || tag.getIntOr("count", 1) <= 0) return EMPTY;
        ItemStack stack = new ItemStack(item, tag.getIntOr("count", 1));
        CompoundTag patch = tag.getCompoundOrEmpty("components");
        for (String key : patch.keySet()) {
            boolean removed = key.startsWith("!");
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(removed ? key.substring(1) : key));
            if (type == null) continue;
            if (removed) stack.components.remove(type);
            else if (type.codec() != null) stack.components.put(type, type.codec().parse(NbtOps.INSTANCE, patch.get(key)).getOrThrow());
        }
        return stack;
    }
    private static String key(DataComponentType<?> type) { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)); }
    @SuppressWarnings("unchecked") private static <T> Tag encode(DataComponentType<T> type, Object value) { return type.codec().encodeStart(NbtOps.INSTANCE, (T) value).getOrThrow(); }
}
