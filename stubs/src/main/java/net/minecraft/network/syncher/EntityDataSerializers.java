// Plain stand-in for net.minecraft.network.syncher.EntityDataSerializers; not the real API.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>();
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>();
}
