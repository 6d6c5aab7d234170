// Plain stand-in for net.minecraft.world.inventory.ContainerInput; not the real API.
package net.minecraft.world.inventory;

public enum ContainerInput { PICKUP, QUICK_MOVE, SWAP }
