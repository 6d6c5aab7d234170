package camilo.treasure2you.entity;

import camilo.treasure2you.catalog.MimicKind;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * A cache that woke up hungry. It scuttles at its target and bites; killed, it gives back the
 * items it swallowed and the loot its cache still owed.
 */
public final class CacheMimic extends Monster {
    /** Ticks between bites. */
    private static final int BITE_COOLDOWN = 20;
    /**
     * Fixed at construction.
     */
    public final MimicKind kind;
    private final List<ItemStack> rewards = new ArrayList<>();
    private ResourceKey<LootTable> lootTable;
    private long lootSeed;
    private int biteCooldown;

    public CacheMimic(EntityType<CacheMimic> type, Level level, MimicKind kind) {
        super(type, level);
        this.kind = kind;
    }

    /** Crates and boxes are weak, the pirate, viking and cauldron forms strong. */
    public static AttributeSupplier.Builder attributes(MimicKind kind) {
        // Worked out, tier 0 gets 14 health, 2 damage and 0 armor; tier 1 gets 22, 4 and 2; tier 2
        // gets 30, 6 and 4.
        int tier = switch (kind) {
            case CARDBOARD, MILK_CRATE -> 0;
            case PIRATE, VIKING, CAULDRON -> 2;
            default -> 1;
        };
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 14 + tier * 8).add(Attributes.ATTACK_DAMAGE, 2 + tier * 2)
                .add(Attributes.ARMOR, tier * 2).add(Attributes.ARMOR_TOUGHNESS, 0).add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5);
    }

    /**
     * Copies what the cache held: its pending loot table with seed and its items. The caller
     * clears its own list right after, so nothing is shared.
     */
    public void setRewards(ResourceKey<LootTable> table, long seed, NonNullList<ItemStack> items) {
        lootTable = table;
        lootSeed = seed;
        // Replaces any earlier rewards rather than adding to them.
        rewards.clear();
        // Empty stacks are dropped. The copies keep later changes to the caller's stacks out of
        // this list.
        items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy).forEach(rewards::add);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Counts down every step, in reach or not, so a bite can land the moment it arrives.
        if (biteCooldown > 0) biteCooldown--;
        LivingEntity target = SiteGuardian.chase(this, level, 0.6);
        // The cooldown restarts at 20 only when a bite is attempted.
        if (target != null && biteCooldown == 0) { biteCooldown = BITE_COOLDOWN; doHurtTarget(level, target); }
    }

    /** The swallowed items come back first, then the rolled loot; both only once. */
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // Cleared right after dropping, so a second call spawns nothing.
        rewards.forEach(stack -> spawnAtLocation(level, stack));
        rewards.clear();
        if (lootTable == null) return;
        LootTable table = level.getServer().reloadableRegistries().getLootTable(lootTable);
        // Rolled as a chest, with the mimic's position as origin.
        LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, position()).create(LootContextParamSets.CHEST);
        // A seed of 0 means none was fixed, so the level's random rolls it.
        (lootSeed == 0 ? table.getRandomItems(params) : table.getRandomItems(params, lootSeed)).forEach(stack -> spawnAtLocation(level, stack));
        // Cleared after the roll, so the loot is rolled once.
        lootTable = null;
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Rewards are always written, even empty. Table and seed are written only while the loot
        // is still pending.
        output.store("Rewards", ItemStack.CODEC.listOf(), rewards);
        if (lootTable != null) {
            output.store("LootTable", LootTable.KEY_CODEC, lootTable);
            output.putLong("LootTableSeed", lootSeed);
        }
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Cleared first, so loading twice does not double the items.
        rewards.clear();
        rewards.addAll(input.read("Rewards", ItemStack.CODEC.listOf()).orElse(List.of()));
        lootTable = input.read("LootTable", LootTable.KEY_CODEC).orElse(null);
        // A missing seed reads as 0, which makes the drop roll randomly.
        lootSeed = input.getLongOr("LootTableSeed", 0L);
    }
}
