// Plain stand-in for net.minecraft.network.syncher.EntityDataSerializer; not the real API.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {}
