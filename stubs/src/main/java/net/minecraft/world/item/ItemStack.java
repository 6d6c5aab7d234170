// Plain stand-in for net.minecraft.world.item.ItemStack; not the real API.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new HashMap<>());
    // {id, count, components: {id of a component that differs from the item's: value}}.
    public static final Codec<ItemStack> CODEC = CompoundTag.CODEC.xmap(ItemStack::fromTag, ItemStack::toTag);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new HashMap<>(item.asItem().components())); }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) { this.item = item; this.count = count; this.components = components; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(components)); }
    public ItemStack split(int amount) { ItemStack part = copyWithCount(Math.min(amount, getCount())); shrink(part.getCount()); return part; }
    public boolean is(Item item) { return getItem() == item; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && BuiltInRegistries.ITEM.getOrThrow(ResourceKey.create(Registries.ITEM, BuiltInRegistries.ITEM.getKey(item))).is(tag); }

    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T value = get(type); return value == null ? fallback : value; }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked") public <T> T set(DataComponentType<T> type, T value) { return value == null ? remove(type) : (T) components.put(type, value); }
    @SuppressWarnings("unchecked") public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean isStackable() { return getMaxStackSize() > 1 && getDamageValue() == 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage())); }
    // At its maximum damage the stack loses one item.
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        // Unlike the game, the Unbreakable component and the Unbreaking enchantment are not
        // consulted here.
        if (!has(DataComponents.MAX_DAMAGE) || amount <= 0 || entity instanceof Player player && player.getAbilities().instabuild) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage >= getMaxDamage() ? 0 : damage);
        if (damage >= getMaxDamage()) shrink(1);
    }
    public Component getHoverName() { Component name = get(DataComponents.CUSTOM_NAME); return name != null ? name : getItem().getName(this); }
    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }
    public void enchant(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> levels = new HashMap<>(getEnchantments().levels());
        levels.merge(enchantment, level, Math::max);
        set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.copyOf(levels)));
    }
    public void inventoryTick(Level level, Entity holder, EquipmentSlot slot) { if (level instanceof ServerLevel server) getItem().inventoryTick(this, server, holder, slot); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() || a.components.equals(b.components)); }
    @Override public String toString() { return getCount() + " " + getItem(); }

    private static CompoundTag toTag(ItemStack stack) {
        CompoundTag tag = new CompoundTag(), changed = new CompoundTag();
        tag.putString("id", stack.getItem().toString());
        tag.putInt("count", stack.getCount());
        stack.components.forEach((type, value) -> { if (!value.equals(stack.item.components().get(type)) && type.codec() != null) changed.put(key(type), encode(type, value)); });
        if (!changed.isEmpty()) tag.put("components", changed);
        return tag;
    }
    private static ItemStack fromTag(CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "minecraft:air")));
        ItemStack stack = item == null ? EMPTY : new ItemStack(item, tag.getIntOr("count", 1));
        CompoundTag changed = tag.getCompoundOrEmpty("components");
        for (String key : changed.keySet()) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(key));
            if (type != null && type.codec() != null && !stack.isEmpty()) stack.components.put(type, type.codec().parse(NbtOps.INSTANCE, changed.get(key)).getOrThrow());
        }
        return stack.isEmpty() ? EMPTY : stack;
    }
    private static String key(DataComponentType<?> type) { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)); }
    @SuppressWarnings("unchecked") private static <T> Tag encode(DataComponentType<T> type, Object value) { return type.codec().encodeStart(NbtOps.INSTANCE, (T) value).getOrThrow(); }
}
