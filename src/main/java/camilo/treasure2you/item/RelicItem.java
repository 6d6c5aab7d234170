/*
 * One item class for both relics, chosen by the seeker flag. Using the ward only reports its
 * charge. Using the seeker sets a 200-tick recharge under SEEK_READY, then scans loaded chunks
 * near the player for sealed caches or wager blocks that can decide. It reports the nearest one's
 * distance and main direction, with a short line of particles and a sound. Its hover text has two
 * lines that also switch on the flag.
 */
package camilo.treasure2you.item;

import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.wager.WagerBlockEntity;
import camilo.treasure2you.wager.WagerSounds;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

public final class RelicItem extends Item {
    /**
     * Distances are compared squared, against 24 × 24 = 576.
     */
    public static final int SEEK_RADIUS = 24;
    public static final int SEEK_COOLDOWN = 200;
    public static final String SEEK_READY = "treasure2you:SeekerReadyAt";
    private final boolean seeker;

    public RelicItem(boolean seeker, Properties properties) { super(properties); this.seeker = seeker; }

    /**
     * Returns the nearest qualifying block entity by straight-line distance from the player to the
     * block centre, or null if none lies within SEEK_RADIUS.
     */
    public static BlockPos nearestTreasure(ServerLevel level, Player player) {
        BlockPos center = player.blockPosition();
        BlockPos nearest = null;
        // The search starts at radius squared, so entities in the chunk square's corners beyond 24
        // blocks are never picked.
        double best = SEEK_RADIUS * SEEK_RADIUS;
        // The shift binds looser than + and -, so chunks run from (x - 24) >> 4 to (x + 24) >> 4.
        // For x = 100 that is 4 to 7; for x = -10 the arithmetic shift gives -3 to 0.
        for (int cx = center.getX() - SEEK_RADIUS >> 4; cx <= center.getX() + SEEK_RADIUS >> 4; cx++) {
            for (int cz = center.getZ() - SEEK_RADIUS >> 4; cz <= center.getZ() + SEEK_RADIUS >> 4; cz++) {
                // getChunkNow returns null for chunks that aren't loaded, and those are skipped
                // without being loaded.
                LevelChunk chunk = level.getChunkSource().getChunkNow(cx, cz);
                if (chunk == null) continue;
                for (var entry : chunk.getBlockEntities().entrySet()) {
                    // && binds tighter than ||: an entity counts either as a sealed cache or as a
                    // wager block whose canDecide is true.
                    boolean treasure = entry.getValue() instanceof CacheBlockEntity cache && cache.sealed()
                            || entry.getValue() instanceof WagerBlockEntity ark && ark.canDecide();
                    double distance = player.distanceToSqr(Vec3.atCenterOf(entry.getKey()));
                    // The strict < keeps the first one found on a tie, in map iteration order.
                    if (treasure && distance < best) { best = distance; nearest = entry.getKey(); }
                }
            }
        }
        return nearest;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The client and spectators do nothing but still report success.
        if (!(level instanceof ServerLevel server) || player.isSpectator()) return InteractionResult.SUCCESS;
        if (!seeker) {
            long left = RelicEvents.wardTicks(player);
            player.sendOverlayMessage(Component.translatable(left > 0
                    ? "relic.treasure2you.ward_charging" : "relic.treasure2you.ward_ready", (left + 19) / 20));
            return InteractionResult.SUCCESS;
        }
        long now = server.getServer().overworld().getGameTime();
        long ready = player.getPersistentData().getLongOr(SEEK_READY, 0L);
        if (ready > now) {
            player.sendOverlayMessage(Component.translatable("relic.treasure2you.seeker_charging", (ready - now + 19) / 20));
            return InteractionResult.SUCCESS;
        }
        // The recharge starts before the search, so a search that finds nothing still costs the
        // full cooldown.
        player.getPersistentData().putLong(SEEK_READY, now + SEEK_COOLDOWN);
        player.getCooldowns().addCooldown(player.getItemInHand(hand), SEEK_COOLDOWN);
        BlockPos treasure = nearestTreasure(server, player);
        if (treasure == null) {
            player.sendOverlayMessage(Component.translatable("relic.treasure2you.none", SEEK_RADIUS));
            return InteractionResult.SUCCESS;
        }
        Vec3 delta = Vec3.atCenterOf(treasure).subtract(player.position());
        // The axis with the largest absolute offset wins. Vertical wins only when strictly larger
        // than both horizontal offsets, and an x–z tie goes to z. For a delta of (3, -5, 4), |y| =
        // 5 beats 4, giving DOWN; positive x is EAST and positive z is SOUTH.
        Direction direction = Math.abs(delta.y) > Math.max(Math.abs(delta.x), Math.abs(delta.z))
                ? (delta.y > 0 ? Direction.UP : Direction.DOWN)
                : Math.abs(delta.x) > Math.abs(delta.z) ? (delta.x > 0 ? Direction.EAST : Direction.WEST)
                : (delta.z > 0 ? Direction.SOUTH : Direction.NORTH);
        player.sendOverlayMessage(Component.translatable("relic.treasure2you.found",
                Math.round(delta.length()), Component.translatable("relic.treasure2you.direction." + direction.getSerializedName())));
        // Eight particles mark points 1 to 8 blocks along the unit direction, starting one block
        // above the player's feet.
        Vec3 ray = delta.normalize();
        for (int i = 1; i <= 8; i++) {
            server.sendParticles(ParticleTypes.END_ROD, player.getX() + ray.x * i,
                    player.getY() + 1 + ray.y * i, player.getZ() + ray.z * i, 1, 0.04, 0.04, 0.04, 0);
        }
        server.playSound(null, player.blockPosition(), WagerSounds.SEEK.get(), SoundSource.PLAYERS, 0.8F, 1);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> lines, TooltipFlag flags) {
        super.appendHoverText(stack, context, display, lines, flags);
        lines.accept(Component.translatable("relic.treasure2you." + (seeker ? "seeker_tip" : "ward_tip"))
                .withStyle(ChatFormatting.AQUA));
        lines.accept(Component.translatable("relic.treasure2you." + (seeker ? "seeker_detail" : "ward_detail"))
                .withStyle(ChatFormatting.GRAY));
    }
}
