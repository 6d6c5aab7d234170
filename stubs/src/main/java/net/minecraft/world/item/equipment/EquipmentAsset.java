// Plain stand-in for net.minecraft.world.item.equipment.EquipmentAsset; not the real API.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
