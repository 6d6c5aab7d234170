// Plain stand-in for net.minecraft.world.entity.Mob; not the real API.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean persistenceRequired, noAi;
    private BlockPos homePosition;
    private int homeRadius = -1;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public boolean isNoAi() { return noAi; }
    public void setHomeTo(BlockPos pos, int radius) { homePosition = pos.immutable(); homeRadius = radius; }
    @Override public void aiStep() {
        if (noAi) return;
        if (level() instanceof ServerLevel server) { if (target != null && !target.isAlive()) target = null; customServerAiStep(server); }
        super.aiStep();
    }
    protected void customServerAiStep(ServerLevel level) {}
    /**
     * Deals attack damage only, while the game also adds knockback and enchantment effects.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) { return target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }
}
