// Plain stand-in for net.minecraft.world.damagesource.DamageSources; not the real API.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSources(RegistryAccess registries) {}
    public DamageSource fall() { return new DamageSource("fall", null, null, true); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob, false); }
    public DamageSource playerAttack(LivingEntity player) { return new DamageSource("player", player, player, false); }
}
