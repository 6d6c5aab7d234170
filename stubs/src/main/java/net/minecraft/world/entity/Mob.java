// Plain stand-in for net.minecraft.world.entity.Mob; not the real API.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean persistenceRequired, noAi;
    private BlockPos homePosition = BlockPos.ZERO;
    private int homeRadius = -1;
    protected int xpReward;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16).add(Attributes.ATTACK_KNOCKBACK); }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public boolean isNoAi() { return noAi; }
    public void setHomeTo(BlockPos pos, int radius) { homePosition = pos.immutable(); homeRadius = radius; }
    public boolean hasHome() { return homeRadius != -1; }
    @Override protected int getBaseExperienceReward(ServerLevel level) { return xpReward; }

    @Override public void aiStep() {
        if (noAi) return;
        if (level() instanceof ServerLevel server) serverAiStep(server);
        super.aiStep();
    }
    protected void serverAiStep(ServerLevel level) {
        if (target != null && !target.isAlive()) target = null;
        customServerAiStep(level);
    }
    protected void customServerAiStep(ServerLevel level) {}
    public boolean doHurtTarget(ServerLevel level, Entity target) { return target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }

    @Override protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("PersistenceRequired", persistenceRequired); output.putBoolean("NoAI", noAi);
        if (hasHome()) { output.store("home_pos", BlockPos.CODEC, homePosition); output.putInt("home_radius", homeRadius); }
    }
    @Override protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        persistenceRequired = input.getBooleanOr("PersistenceRequired", false); noAi = input.getBooleanOr("NoAI", false);
        input.read("home_pos", BlockPos.CODEC).ifPresent(pos -> setHomeTo(pos, input.getIntOr("home_radius", -1)));
    }
}
