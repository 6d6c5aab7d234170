// Plain stand-in for net.minecraft.world.item.Item; not the real API.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    // What the item adds to an attribute while in the slot.
    public record Modifier(Holder<Attribute> attribute, double amount, EquipmentSlot slot) {}
    public interface TooltipContext {}
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Map<DataComponentType<?>, Object> components;
    private final List<Modifier> modifiers;

    public Item(Properties properties) { components = Map.copyOf(properties.components); modifiers = List.copyOf(properties.modifiers); }
    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
    @Override public Item asItem() { return this; }
    public Map<DataComponentType<?>, Object> components() { return components; }
    public List<Modifier> getModifiers() { return modifiers; }
    public Component getName(ItemStack stack) { return Component.translatable((this instanceof BlockItem ? "block." : "item.") + toString().replace(':', '.').replace('/', '.')); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity holder, EquipmentSlot slot) {}
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}
    public boolean isFoil(ItemStack stack) { return !stack.getEnchantments().levels().isEmpty(); }
    public ItemStackTemplate getCraftingRemainder(ItemInstance instance) { return null; }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64, DataComponents.RARITY, Rarity.COMMON));
        private final List<Modifier> modifiers = new ArrayList<>();
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        public Properties durability(int max) { component(DataComponents.MAX_DAMAGE, max); component(DataComponents.DAMAGE, 0); return stacksTo(1); }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        /**
         * The id is ignored here; the game stores it, and its Item constructor fails when none was
         * set.
         */
        public Properties setId(ResourceKey<Item> id) { return this; }
        /**
         * Unlike the game, sword and axe add only main-hand attack modifiers and durability, with
         * no tool, repair or enchantability components, so a sword here is built exactly as an
         * axe.
         */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return axe(material, attackDamage, attackSpeed); }
        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            modifiers.removeIf(m -> m.slot() == EquipmentSlot.MAINHAND);
            return add(EquipmentSlot.MAINHAND, Attributes.ATTACK_DAMAGE, attackDamage + material.attackDamageBonus()).add(EquipmentSlot.MAINHAND, Attributes.ATTACK_SPEED, attackSpeed).durability(material.durability());
        }
        /**
         * Only attribute modifiers and durability are set; the game also adds equippable, repair
         * and enchantability components.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            EquipmentSlot slot = type.getSlot();
            modifiers.removeIf(m -> m.slot() == slot);
            return add(slot, Attributes.ARMOR, material.defense().getOrDefault(type, 0)).add(slot, Attributes.ARMOR_TOUGHNESS, material.toughness())
                    .add(slot, Attributes.KNOCKBACK_RESISTANCE, material.knockbackResistance()).durability(type.getDurability(material.durability()));
        }
        Properties add(EquipmentSlot slot, Holder<Attribute> attribute, double amount) { modifiers.add(new Modifier(attribute, amount, slot)); return this; }
    }
}
