// Plain stand-in for net.minecraft.world.entity.EntitySpawnReason; not the real API.
package net.minecraft.world.entity;

public enum EntitySpawnReason { SPAWNER, TRIGGERED, COMMAND, LOAD }
