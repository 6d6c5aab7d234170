// Plain stand-in for net.minecraft.network.syncher.EntityDataAccessor; not the real API.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
