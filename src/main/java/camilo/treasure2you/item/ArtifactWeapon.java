/*
 * A melee weapon item set up from a WeaponKind. The kind chooses axe or sword stats from its
 * material, damage and speed. Kinds with a positive critical chance get epic rarity and a gold
 * power-attack line on the tooltip.
 */
package camilo.treasure2you.item;

import camilo.treasure2you.catalog.WeaponKind;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public final class ArtifactWeapon extends Item {
    public final WeaponKind kind;
    /**
     * prepare runs inside the super call because Item takes the finished Properties, so the kind
     * passed in here decides the stats before the field is set.
     */
    public ArtifactWeapon(WeaponKind kind, Properties properties) { super(prepare(kind, properties)); this.kind = kind; }

    private static Properties prepare(WeaponKind kind, Properties properties) {
        // Rarity is set on the same Properties object that axe or sword then returns.
        if (kind.criticalChance > 0) properties.rarity(Rarity.EPIC);
        return kind.axe
                ? properties.axe(kind.material.tool(), kind.damage, kind.speed)
                : properties.sword(kind.material.tool(), kind.damage, kind.speed);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        // Chance and bonus are cast to int for the text, which truncates, so 12.9 would show as
        // 12.
        if (kind.criticalChance > 0) lines.accept(Component.translatable("tooltip.treasure2you.power_attack",
                (int) kind.criticalChance, (int) kind.criticalBonus).withStyle(ChatFormatting.GOLD));
    }
}
