// Plain stand-in for net.minecraft.core.particles.ParticleOptions; not the real API.
package net.minecraft.core.particles;

public interface ParticleOptions {}
