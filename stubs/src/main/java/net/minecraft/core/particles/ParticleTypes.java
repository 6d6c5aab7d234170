// Plain stand-in for net.minecraft.core.particles.ParticleTypes; not the real API.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType(), WAX_ON = new SimpleParticleType(), END_ROD = new SimpleParticleType(),
            ENCHANT = new SimpleParticleType(), SOUL_FIRE_FLAME = new SimpleParticleType();
}
