// Plain stand-in for net.minecraft.world.entity.ContainerUser; not the real API.
package net.minecraft.world.entity;

public interface ContainerUser {
    LivingEntity getLivingEntity();
}
