// Plain stand-in for net.minecraft.world.inventory.ContainerData; not the real API.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);
    void set(int index, int value);
}
