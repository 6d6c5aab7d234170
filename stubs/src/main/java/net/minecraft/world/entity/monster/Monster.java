// Plain stand-in for net.minecraft.world.entity.monster.Monster; not the real API.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createMonsterAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16).add(Attributes.ATTACK_DAMAGE); }
    @Override protected int getBaseExperienceReward(ServerLevel level) { return 5; }
}
