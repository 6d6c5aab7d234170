// Plain stand-in for net.minecraft.core.particles.ParticleType; not the real API.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {}
