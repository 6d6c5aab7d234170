// Plain stand-in for net.minecraft.network.syncher.EntityDataAccessor; not the real API.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {}
