// Plain stand-in for net.minecraft.core.particles.SimpleParticleType; not the real API.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {}
