package camilo.treasure2you.block;

import camilo.treasure2you.ServerConfig;
import camilo.treasure2you.WorldContent;
import camilo.treasure2you.entity.SiteGuardian;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The haunted grave's watcher: the first survival player to come within RANGE raises the grave's
 * guardian, once per grave.
 */
public final class GraveSpawner extends BlockEntity {
    /**
     * Compared against a squared distance, so 8 blocks becomes 64.
     */
    private static final int RANGE = 8;
    /**
     * Saved as Spawned, so a grave raises its guardian only once, across reloads too.
     */
    private boolean spawned;

    public GraveSpawner(BlockPos pos, BlockState state) {
        super(WorldContent.SPAWNER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GraveSpawner spawner) {
        // A spawned grave stops at the first test every tick. Disabled guardians or peaceful
        // difficulty leave the grave waiting, not spent.
        if (spawner.spawned || !(level instanceof ServerLevel server) || !ServerConfig.GUARDIANS_ENABLED.get() || server.getDifficulty() == Difficulty.PEACEFUL) return;
        // Measured from the block centre. findFirst takes the first match in the player list, not
        // the nearest player.
        Player near = server.players().stream().filter(player -> player.isAlive() && !player.isSpectator() && !player.isCreative()
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= RANGE * RANGE).findFirst().orElse(null);
        if (near == null) return;
        // Style 4 is the tree spawner and raises the witherwood golem; every other grave a bound
        // soul.
        boolean wood = state.getBlock() instanceof GraveBlock grave && grave.style == 4;
        SiteGuardian guardian = (wood ? WorldContent.WOOD_GOLEM : WorldContent.BOUND_SOUL).get().create(server, EntitySpawnReason.SPAWNER);
        // With no entity created, the grave stays unspawned and tries again next tick.
        if (guardian == null) return;
        // The first free spot on solid ground in the 5 by 3 by 5 box around the grave; with none
        // the grave keeps waiting.
        for (BlockPos candidate : BlockPos.betweenClosed(pos.offset(-2, -1, -2), pos.offset(2, 1, 2))) {
            // The spot itself may be anything; only the block under it must be solid.
            if (!server.getBlockState(candidate.below()).isSolid()) continue;
            // Centred on the block in x and z, standing on its floor, with a random yaw from 0 to
            // 360 degrees.
            guardian.snapTo(candidate.getX() + 0.5, candidate.getY(), candidate.getZ() + 0.5, server.getRandom().nextFloat() * 360F, 0F);
            // A spot where the guardian would collide is skipped, and the next candidate is tried.
            if (!server.noCollision(guardian)) continue;
            guardian.setTarget(near);
            guardian.setPersistenceRequired();
            // A rejected entity leaves spawned false, so the next tick tries again.
            if (!server.addFreshEntity(guardian)) return;
            spawner.spawned = true;
            // Marks the new flag for saving.
            spawner.setChanged();
            return;
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putBoolean("Spawned", spawned);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        spawned = input.getBooleanOr("Spawned", false);
    }
}
