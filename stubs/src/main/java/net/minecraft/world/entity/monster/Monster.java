// Plain stand-in for net.minecraft.world.entity.monster.Monster; not the real API.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); xpReward = 5; }
    public static AttributeSupplier.Builder createMonsterAttributes() { return createMobAttributes().add(Attributes.ATTACK_DAMAGE); }
}
