package camilo.treasure2you.entity;

import camilo.treasure2you.wager.WagerBlockEntity;
import camilo.treasure2you.wager.WagerSounds;
import camilo.treasure2you.wager.WagerTheme;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The final-round boss of a wager, bound to its ark. Every attack is announced: after 45 idle AI
 * steps a near target gets a stomp windup and a far one a charge warning, each lasting
 * windupLength() steps, then the blow lands and a recovery window follows. Below half health it
 * is enraged and its windups shorten, never below 24 steps.
 */
public final class ArkCustodian extends Monster {
    /** Values of action(), as CustodianModel reads them. */
    public static final int IDLE = 0, WINDUP = 1, RECOVERY = 2, WARNING = 3, CHARGING = 4;
    /**
     * Counts of AI steps. An enraged recovery lasts 30 * 2 / 3 = 20 steps.
     */
    private static final int IDLE_STEPS = 45, WINDUP_STEPS = 36, ENRAGED_WINDUP_STEPS = 24, RECOVERY_STEPS = 30, CHARGE_STEPS = 30;
    /** A target this close gets the stomp, which hits everyone within the same radius. */
    private static final double STOMP_RADIUS = 4.0D;
    /** Blocks per step; a charge runs at most CHARGE_STEPS steps. */
    private static final double CHARGE_SPEED = 0.7D;
    /** Synced so the renderer shows the pose, the windup progress, the enraged core and the theme. */
    private static final EntityDataAccessor<Integer> ACTION = SynchedEntityData.defineId(ArkCustodian.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> ATTACK_TICKS = SynchedEntityData.defineId(ArkCustodian.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> ENRAGED = SynchedEntityData.defineId(ArkCustodian.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> THEME = SynchedEntityData.defineId(ArkCustodian.class, EntityDataSerializers.INT);

    /**
     * Null until bind; while null, a charge is not held to the arena edge.
     */
    private BlockPos anchor;
    /**
     * Counts up even with no valid target, so a target found after 45 idle steps is attacked on
     * its first step. Reset only when a recovery ends and on load.
     */
    private int idleSteps;
    /** The charge direction, fixed when the warning starts. */
    private Vec3 heading = Vec3.ZERO;
    /** Whether this charge already hit, blocked or not. */
    private boolean struck;

    public ArkCustodian(EntityType<ArkCustodian> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder attributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 90).add(Attributes.ATTACK_DAMAGE, 8)
                .add(Attributes.ARMOR, 7.5).add(Attributes.ARMOR_TOUGHNESS, 4).add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1).add(Attributes.FOLLOW_RANGE, 32);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ACTION, IDLE);
        builder.define(ATTACK_TICKS, 0);
        builder.define(ENRAGED, false);
        builder.define(THEME, WagerTheme.RUNES.ordinal());
    }

    /** Binds it to its ark: the anchor is the arena's centre, which a charge never leaves. */
    public void bind(BlockPos pos) {
        anchor = pos.immutable();
        setHomeTo(anchor, WagerBlockEntity.ARENA_RADIUS);
    }

    public BlockPos anchor() { return anchor; }
    public void setTheme(WagerTheme theme) { entityData.set(THEME, theme.ordinal()); }
    /**
     * Only ever set through setTheme's ordinal, so the index stays within the enum.
     */
    public WagerTheme theme() { return WagerTheme.values()[entityData.get(THEME)]; }
    public int action() { return entityData.get(ACTION); }
    /** Steps left of the current windup, warning, charge or recovery; a windup counts down from windupLength(). */
    public int attackTicks() { return entityData.get(ATTACK_TICKS); }
    /**
     * Taken when an attack starts. Enraging mid-windup leaves the running countdown as it is.
     */
    public int windupLength() { return enraged() ? ENRAGED_WINDUP_STEPS : WINDUP_STEPS; }
    public boolean enraged() { return entityData.get(ENRAGED); }

    /**
     * Pose and count are set together so the client never sees one without the other.
     */
    private void act(int action, int ticks) {
        entityData.set(ACTION, action);
        entityData.set(ATTACK_TICKS, ticks);
    }

    private static boolean hittable(Player player) {
        return player.isAlive() && !player.isSpectator() && !player.isCreative();
    }

    private boolean validTarget(LivingEntity target) {
        // A non-player only needs to be alive; a player must also be hittable.
        return target != null && target.isAlive() && !(target instanceof Player player && !hittable(player));
    }

    /** Players in the area, and the target even where the level does not list it. */
    private List<LivingEntity> victims(ServerLevel level, AABB area) {
        List<LivingEntity> found = new ArrayList<>(level.getEntitiesOfClass(Player.class, area, ArkCustodian::hittable));
        LivingEntity target = getTarget();
        // Added only if the player search missed it, so no victim is listed twice.
        if (validTarget(target) && target.getBoundingBox().intersects(area) && !found.contains(target)) found.add(target);
        return found;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        // Set once and never cleared: healing back above half keeps it enraged. With 90 maximum
        // health, it triggers below 45.
        if (!enraged() && getHealth() < getMaxHealth() / 2) {
            entityData.set(ENRAGED, true);
            playSound(WagerSounds.ENRAGE.get(), 2F, 1F);
        }
        // ticks holds the steps left. Each case counts down and ends its action when the count
        // reaches 0. A windup of 36 lands the stomp on its 36th step.
        int action = action(), ticks = attackTicks();
        // Only a charge moves it; every other action holds it in place.
        if (action != CHARGING) setDeltaMovement(0, getDeltaMovement().y, 0);
        switch (action) {
            case WINDUP -> { if (--ticks > 0) act(WINDUP, ticks); else stomp(level); }
            case WARNING -> {
                if (--ticks > 0) act(WARNING, ticks);
                else { struck = false; act(CHARGING, CHARGE_STEPS); }
            }
            case CHARGING -> charge(level, ticks);
            case RECOVERY -> { if (--ticks > 0) act(RECOVERY, ticks); else { idleSteps = 0; act(IDLE, 0); } }
            // IDLE, and any value outside the known actions.
            default -> idle(level);
        }
    }

    /**
     * Watches its target and, from the 45th idle step on, winds up a stomp for a target within the
     * stomp radius and warns of a charge at any farther one.
     */
    private void idle(ServerLevel level) {
        idleSteps++;
        LivingEntity target = getTarget();
        if (!validTarget(target)) return;
        // Horizontal offsets only; the facing and the charge heading ignore height.
        double dx = target.getX() - getX(), dz = target.getZ() - getZ();
        SiteGuardian.face(this, dx, dz);
        if (idleSteps < IDLE_STEPS) return;
        double length = Math.sqrt(dx * dx + dz * dz);
        // A target straight above or below gets the stomp too, having no direction to charge.
        if (distanceTo(target) <= STOMP_RADIUS || length < 0.5) {
            act(WINDUP, windupLength());
        } else {
            // A unit vector fixed now, so the charge does not follow a target that moves during
            // the warning.
            heading = new Vec3(dx / length, 0, dz / length);
            act(WARNING, windupLength());
        }
        // Higher pitch while enraged.
        playSound(WagerSounds.WARNING.get(), 2F, enraged() ? 1.25F : 1F);
    }

    /** Lands the stomp on every target inside its radius, then recovers, hit or miss. */
    private void stomp(ServerLevel level) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        // The inflated box is a cube for the search; the squared-distance check below trims it to
        // a sphere of radius 4 around its position.
        for (LivingEntity victim : victims(level, getBoundingBox().inflate(STOMP_RADIUS))) {
            if (distanceToSqr(victim) <= STOMP_RADIUS * STOMP_RADIUS) victim.hurtServer(level, level.damageSources().mobAttack(this), damage);
        }
        playSound(WagerSounds.IMPACT.get(), 2F, 0.8F);
        recover();
    }

    /**
     * One step of the charge along the warned heading: contact hits once per charge, and a wall,
     * the arena edge or the end of its run stops it.
     */
    private void charge(ServerLevel level, int ticks) {
        SiteGuardian.face(this, heading.x, heading.z);
        // Once struck, contact is no longer checked for the rest of this charge.
        List<LivingEntity> touched = struck ? List.of() : victims(level, getBoundingBox().inflate(0.6));
        if (!touched.isEmpty()) {
            // Marked before the hit, so a hit the ward blocks is not tried again.
            struck = true;
            // Only the first touched is hit. Players come before the target in that list.
            touched.getFirst().hurtServer(level, level.damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
            playSound(WagerSounds.IMPACT.get(), 1.5F, 1F);
        }
        // 0.7 blocks a step for at most 30 steps, so a charge covers up to 21 blocks.
        Vec3 step = heading.scale(CHARGE_SPEED);
        boolean wall = blockedAhead(level, step);
        if (wall) playSound(WagerSounds.IMPACT.get(), 2F, 0.6F);
        // It stops before a step that would carry its position past the arena radius. A count of 1
        // means this was the last step.
        if (wall || ticks <= 1 || anchor != null && outside(getX() + step.x, getZ() + step.z)) { recover(); return; }
        act(CHARGING, ticks - 1);
        setDeltaMovement(step.x, getDeltaMovement().y, step.z);
    }

    /**
     * Whether anything solid fills the space the next step moves into beyond its current box, so
     * a block it already stands in, such as its ark, is no wall. The box is shrunk a little so the
     * floor does not count either.
     */
    private boolean blockedAhead(ServerLevel level, Vec3 step) {
        // The move is tested on the box shifted by the step; the 0.001 shrink keeps surfaces it
        // only touches from counting.
        AABB now = getBoundingBox(), next = now.move(step).deflate(1.0E-3);
        // Each axis is tested on the slab between the current edge and the shifted edge, so only
        // newly entered space counts. An axis with no movement is skipped.
        if (Math.abs(step.x) > 1.0E-4 && !level.noCollision(this, step.x > 0 ? next.setMinX(now.maxX) : next.setMaxX(now.minX))) return true;
        return Math.abs(step.z) > 1.0E-4 && !level.noCollision(this, step.z > 0 ? next.setMinZ(now.maxZ) : next.setMaxZ(now.minZ));
    }

    private boolean outside(double x, double z) {
        // Measured from the anchor block's centre, hence the 0.5.
        double dx = x - (anchor.getX() + 0.5), dz = z - (anchor.getZ() + 0.5);
        return dx * dx + dz * dz > WagerBlockEntity.ARENA_RADIUS * WagerBlockEntity.ARENA_RADIUS;
    }

    private void recover() {
        setDeltaMovement(0, getDeltaMovement().y, 0);
        act(RECOVERY, enraged() ? RECOVERY_STEPS * 2 / 3 : RECOVERY_STEPS);
    }

    /** Saves the phase, theme and arena; a queued attack is not saved, so a loaded custodian starts idle. */
    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Enraged", enraged());
        output.putString("Theme", theme().getSerializedName());
        // An unbound custodian saves no anchor and loads unbound.
        if (anchor != null) output.store("Anchor", BlockPos.CODEC, anchor);
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // The rage flag is restored as saved, not recomputed from health.
        entityData.set(ENRAGED, input.getBooleanOr("Enraged", false));
        setTheme(WagerTheme.parse(input.getStringOr("Theme", WagerTheme.RUNES.getSerializedName())));
        input.read("Anchor", BlockPos.CODEC).ifPresent(this::bind);
        // A loaded custodian waits the full 45 idle steps before its first attack.
        idleSteps = 0;
        act(IDLE, 0);
    }
}
