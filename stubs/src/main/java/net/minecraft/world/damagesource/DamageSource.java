// Plain stand-in for net.minecraft.world.damagesource.DamageSource; not the real API.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String msgId, Entity getDirectEntity, Entity getEntity, boolean bypassesArmor) {}
