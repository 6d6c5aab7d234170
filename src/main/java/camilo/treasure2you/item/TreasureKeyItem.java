package camilo.treasure2you.item;

import camilo.treasure2you.ServerConfig;
import camilo.treasure2you.catalog.KeyKind;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/** Treasure key item; the ONE kind is an unstackable master key, other kinds wear out with use. */
public final class TreasureKeyItem extends Item {

    public final KeyKind kind;

    public TreasureKeyItem(KeyKind kind, Item.Properties props) {
        // Only non-master kinds get durability, so the master key has no damage bar and never
        // wears out.
        super(kind == KeyKind.ONE
                ? props.stacksTo(1)                 // master key never stacks
                : props.durability(kind.uses));     // durability counts the remaining uses
        this.kind = kind;
    }

    /**
     * Master key: adds Curse of Vanishing if it is not present yet. Other keys: replaces the built-in maximum
     * durability with the configured one while the stack still carries the default.
     */
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity holder, EquipmentSlot slot) {
        if (kind == KeyKind.ONE) {
            Holder.Reference<Enchantment> vanishing = level.registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.VANISHING_CURSE);
            // Level 0 means the curse is absent; the check keeps the enchant from being reapplied
            // every tick.
            if (stack.getEnchantments().getLevel(vanishing) == 0) stack.enchant(vanishing, 1);
        } else if (stack.getMaxDamage() == kind.uses) {
            // Only write when the configured uses differ from the built-in value.
            int want = ServerConfig.keyUses(kind);
            // Writing only on a difference leaves the stack at its default, so this branch keeps
            // matching and rechecks the config on every tick; a stack already overridden no longer
            // matches and is never rewritten, even if the config changes later.
            if (want != kind.uses) stack.set(DataComponents.MAX_DAMAGE, want);
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return kind == KeyKind.ONE || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, TooltipDisplay display,
            Consumer<Component> out, TooltipFlag tooltipFlag) {
        if (kind == KeyKind.ONE) {
            out.accept(Component.translatable("tooltip.treasure2you.master_key").withStyle(ChatFormatting.GOLD));
        } else {
            // Clamped at zero so the tooltip never shows negative uses if damage exceeds the
            // maximum, e.g. max 5 and damage 7 shows 0 of 5.
            int left = Math.max(0, stack.getMaxDamage() - stack.getDamageValue());
            out.accept(Component.translatable("tooltip.treasure2you.key_uses", left, stack.getMaxDamage())
                    .withStyle(ChatFormatting.GRAY));
        }
        // The rule key is built from the kind's name, so each KeyKind constant needs a matching
        // translation entry under key_rule.
        out.accept(Component.translatable("tooltip.treasure2you.key_rule." + kind.name().toLowerCase(Locale.ROOT))
                .withStyle(ChatFormatting.AQUA));
    }
}
