// Plain stand-in for net.minecraft.world.item.Item; not the real API.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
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
    // An attribute value the item adds while worn or held in the slot (sword damage, armour points).
    public record Modifier(Holder<Attribute> attribute, double amount, EquipmentSlot slot) {}
    public interface TooltipContext { TooltipContext EMPTY = new TooltipContext() {}; }
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Map<DataComponentType<?>, Object> components;
    private final List<Modifier> modifiers;
    private final ResourceKey<Item> id;
    private Holder.Reference<Item> holder;

    public Item(Properties properties) { components = Collections.unmodifiableMap(new LinkedHashMap<>(properties.components)); modifiers = List.copyOf(properties.modifiers); id = properties.id; }
    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
    @Override public Item asItem() { return this; }
    public Map<DataComponentType<?>, Object> components() { return components; }
    public List<Modifier> getModifiers() { return modifiers; }
    public Holder.Reference<Item> builtInRegistryHolder() {
        if (holder == null) holder = BuiltInRegistries.ITEM.getOrThrow(id != null ? id : ResourceKey.create(Registries.ITEM, BuiltInRegistries.ITEM.getKey(this)));
        return holder;
    }
    public String getDescriptionId() {
        Identifier key = id != null ? id.identifier() : BuiltInRegistries.ITEM.getKey(this);
        return (this instanceof BlockItem ? "block." : "item.") + (key == null ? "unregistered" : key.getNamespace() + "." + key.getPath().replace('/', '.'));
    }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity holder, EquipmentSlot slot) {}
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {}
    public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }
    public ItemStackTemplate getCraftingRemainder(ItemInstance instance) { return null; }
    @Override public String toString() { Identifier key = id != null ? id.identifier() : BuiltInRegistries.ITEM.getKey(this); return key == null ? "unregistered_item" : key.toString(); }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private final List<Modifier> modifiers = new ArrayList<>();
        private ResourceKey<Item> id;
        public Properties() { components.put(DataComponents.MAX_STACK_SIZE, 64); components.put(DataComponents.RARITY, Rarity.COMMON); }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        public Properties durability(int max) { component(DataComponents.MAX_DAMAGE, max); component(DataComponents.MAX_STACK_SIZE, 1); return component(DataComponents.DAMAGE, 0); }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return weapon(material, attackDamage, attackSpeed); }
        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) { return weapon(material, attackDamage, attackSpeed); }
        private Properties weapon(ToolMaterial material, float attackDamage, float attackSpeed) {
            durability(material.durability());
            modifiers.removeIf(m -> m.slot() == EquipmentSlot.MAINHAND);
            modifiers.add(new Modifier(Attributes.ATTACK_DAMAGE, attackDamage + material.attackDamageBonus(), EquipmentSlot.MAINHAND));
            modifiers.add(new Modifier(Attributes.ATTACK_SPEED, attackSpeed, EquipmentSlot.MAINHAND));
            return this;
        }
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            durability(type.getDurability(material.durability()));
            EquipmentSlot slot = type.getSlot();
            modifiers.removeIf(m -> m.slot() == slot);
            modifiers.add(new Modifier(Attributes.ARMOR, material.defense().getOrDefault(type, 0), slot));
            modifiers.add(new Modifier(Attributes.ARMOR_TOUGHNESS, material.toughness(), slot));
            if (material.knockbackResistance() > 0) modifiers.add(new Modifier(Attributes.KNOCKBACK_RESISTANCE, material.knockbackResistance(), slot));
            return this;
        }
    }
}
