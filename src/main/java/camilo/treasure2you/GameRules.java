/*
 * Adds two game-bus listeners. One lets an anvil merge two identical multi-use treasure keys into
 * one key with their combined remaining uses. The other adds a random critical bonus when a player
 * strikes directly while holding an ArtifactWeapon in the main hand. register() must run once to
 * attach both.
 */
package camilo.treasure2you;

import camilo.treasure2you.catalog.KeyKind;
import camilo.treasure2you.item.ArtifactWeapon;
import camilo.treasure2you.item.TreasureKeyItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public final class GameRules {
    public static void register() {
        NeoForge.EVENT_BUS.addListener(GameRules::mergeKeys);
        NeoForge.EVENT_BUS.addListener(GameRules::powerAttack);
    }

    public static ItemStack mergedKey(ItemStack left, ItemStack right) {
        if (!(left.getItem() instanceof TreasureKeyItem key) || key.kind == KeyKind.ONE || !left.is(right.getItem())) {
            return ItemStack.EMPTY;
        }
        // Remaining uses from both keys are summed and capped at 100. For example, 30 left plus 50
        // left gives 80.
        int remaining = Math.min(100, left.getMaxDamage() - left.getDamageValue()
                + right.getMaxDamage() - right.getDamageValue());
        if (remaining <= 0) {
            return ItemStack.EMPTY;
        }
        int smallest = Math.min(left.getMaxDamage(), right.getMaxDamage());
        int best = Math.max(left.getMaxDamage(), right.getMaxDamage());
        // With maximums 50 and 60: remaining 80 exceeds the best, so the maximum is 80 and the
        // damage 0. Remaining 55 gives maximum 60 and damage 5. Remaining 40 is below the
        // smallest, so maximum 50 and damage 10.
        int maximum = remaining > best ? remaining : remaining < smallest ? smallest : best;
        // Copies left's components, so its other data carries over to the merged key.
        ItemStack result = left.copyWithCount(1);
        result.set(DataComponents.MAX_DAMAGE, maximum);
        result.setDamageValue(maximum - remaining);
        return result;
    }

    private static void mergeKeys(AnvilUpdateEvent event) {
        ItemStack result = mergedKey(event.getLeft(), event.getRight());
        if (result.isEmpty()) {
            return;
        }
        // A non-blank anvil name overrides the inherited name, while blank input keeps the name
        // copied from left.
        if (event.getName() != null && !event.getName().isBlank()) {
            result.set(DataComponents.CUSTOM_NAME, Component.literal(event.getName()));
        }
        event.setOutput(result);
        // Costs one level and consumes one item from the right slot.
        event.setXpCost(1);
        event.setMaterialCost(1);
    }

    private static void powerAttack(LivingIncomingDamageEvent event) {
        // Only a player hitting directly on the server counts, so projectiles are excluded. The
        // roll lies in [0, 100), so criticalChance acts as a percentage: 25 fires when the roll is
        // below 25.
        if (!(event.getSource().getDirectEntity() instanceof Player player) || player.level().isClientSide()
                || !(player.getMainHandItem().getItem() instanceof ArtifactWeapon weapon)
                || player.getRandom().nextFloat() * 100.0F >= weapon.kind.criticalChance) {
            return;
        }
        event.setAmount(event.getAmount() + weapon.kind.criticalBonus);
    }

    private GameRules() {
    }
}
