// Plain stand-in for net.minecraft.core.particles.ParticleTypes; not the real API.
package net.minecraft.core.particles;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager");
    public static final SimpleParticleType WAX_ON = register("wax_on");
    public static final SimpleParticleType END_ROD = register("end_rod");
    public static final SimpleParticleType ENCHANT = register("enchant");
    public static final SimpleParticleType SOUL_FIRE_FLAME = register("soul_fire_flame");
    private static SimpleParticleType register(String name) { SimpleParticleType type = new SimpleParticleType(); BuiltInRegistries.PARTICLE_TYPE.register(ResourceKey.create(Registries.PARTICLE_TYPE, Identifier.withDefaultNamespace(name)), type); return type; }
    private ParticleTypes() {}
}
