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
    public final boolean wood;
    private int strikeCooldown;

    public SiteGuardian(EntityType<SiteGuardian> type, Level level, boolean wood) {
        super(type, level);
        this.wood = wood;
    }

    public static AttributeSupplier.Builder attributes(boolean wood) {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, wood ? 60 : 24).add(Attributes.ATTACK_DAMAGE, wood ? 8 : 4)
                .add(Attributes.ARMOR, wood ? 6 : 2).add(Attributes.MOVEMENT_SPEED, wood ? 0.2 : 0.25)
                .add(Attributes.KNOCKBACK_RESISTANCE, wood ? 0.8 : 0);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (strikeCooldown > 0) strikeCooldown--;
        // A lost, dead or untouchable target is swapped for the nearest survival player in 16
        // blocks, if any.
        LivingEntity target = getTarget();
        if (target == null || !target.isAlive() || target instanceof Player player && (player.isCreative() || player.isSpectator())) {
            Player near = level.getNearestPlayer(this, 16);
            target = near == null || near.isCreative() || near.isSpectator() ? null : near;
            setTarget(target);
            if (target == null) return;
        }
        double dx = target.getX() - getX(), dz = target.getZ() - getZ(), distance = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90F;
        setYRot(yaw);
        setYHeadRot(yaw);
        // In reach it stops and strikes; otherwise it walks at half its movement speed per tick
        // and steps up single blocks.
        double reach = getBbWidth() / 2 + target.getBbWidth() / 2 + 0.8;
        if (distance <= reach) {
            setDeltaMovement(0, getDeltaMovement().y, 0);
            if (strikeCooldown == 0) { strikeCooldown = STRIKE_COOLDOWN; doHurtTarget(level, target); }
            return;
        }
        double pace = getAttributeValue(Attributes.MOVEMENT_SPEED) * 0.5;
        setDeltaMovement(dx / distance * pace, horizontalCollision && onGround() ? 0.42 : getDeltaMovement().y, dz / distance * pace);
    }
}
