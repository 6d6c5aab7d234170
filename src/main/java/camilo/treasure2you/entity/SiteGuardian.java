package camilo.treasure2you.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A graveyard's guardian, raised by a haunted grave: the bound soul, or the slower but much
 * stronger witherwood golem. It walks at its target and strikes in reach.
 */
public final class SiteGuardian extends Monster {
    /** Ticks between blows. */
    private static final int STRIKE_COOLDOWN = 20;
    /**
     * True for the witherwood golem, false for the bound soul.
     */
    public final boolean wood;
    private int strikeCooldown;

    public SiteGuardian(EntityType<SiteGuardian> type, Level level, boolean wood) {
        super(type, level);
        this.wood = wood;
    }

    public static AttributeSupplier.Builder attributes(boolean wood) {
        // Golem: 60 health, 8 damage, 6 armor, 0.2 speed. Soul: 24 health, 4 damage, 2 armor, 0.25
        // speed.
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, wood ? 60 : 24).add(Attributes.ATTACK_DAMAGE, wood ? 8 : 4)
                .add(Attributes.ARMOR, wood ? 6 : 2).add(Attributes.MOVEMENT_SPEED, wood ? 0.2 : 0.25)
                .add(Attributes.KNOCKBACK_RESISTANCE, wood ? 0.8 : 0);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Ticks down even out of reach, so the first blow can land on arrival.
        if (strikeCooldown > 0) strikeCooldown--;
        LivingEntity target = chase(this, level, 0.8);
        if (target != null && strikeCooldown == 0) { strikeCooldown = STRIKE_COOLDOWN; doHurtTarget(level, target); }
    }

    /**
     * Turns the mob to its target and runs at half its movement speed, hopping single blocks; a
     * lost, dead or untouchable target is swapped for the nearest survival player in 16 blocks.
     * Returns the target once it is within reach (the mob then stands), else null.
     */
    static LivingEntity chase(Monster mob, ServerLevel level, double reachPad) {
        LivingEntity target = mob.getTarget();
        if (target == null || !target.isAlive() || target instanceof Player player && (player.isCreative() || player.isSpectator())) {
            Player near = level.getNearestPlayer(mob, 16);
            target = near == null || near.isCreative() || near.isSpectator() ? null : near;
            mob.setTarget(target);
            if (target == null) return null;
        }
        // Horizontal distance only; height is ignored.
        double dx = target.getX() - mob.getX(), dz = target.getZ() - mob.getZ(), distance = Math.sqrt(dx * dx + dz * dz);
        face(mob, dx, dz);
        // Reach runs edge to edge. Two mobs 0.6 wide with a pad of 0.8 touch at 0.3 + 0.3 + 0.8 =
        // 1.4 blocks. Past this check distance is above 0, so the division below is safe from
        // zero.
        if (distance <= mob.getBbWidth() / 2 + target.getBbWidth() / 2 + reachPad) {
            mob.setDeltaMovement(0, mob.getDeltaMovement().y, 0);
            return target;
        }
        double pace = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * 0.5;
        // Jumps with 0.42 upward speed only when it is on the ground and blocked sideways.
        // Otherwise its vertical motion is kept.
        mob.setDeltaMovement(dx / distance * pace, mob.horizontalCollision && mob.onGround() ? 0.42 : mob.getDeltaMovement().y, dz / distance * pace);
        return null;
    }

    /** Turns the mob's body and head along dx, dz. */
    static void face(Monster mob, double dx, double dz) {
        // atan2 measures from +x; subtracting 90 gives the game's yaw, where 0 faces +z. Example:
        // dx 0, dz 1 gives 90 - 90 = 0.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90F;
        mob.setYRot(yaw);
        mob.yBodyRot = yaw;
        mob.setYHeadRot(yaw);
    }
}
