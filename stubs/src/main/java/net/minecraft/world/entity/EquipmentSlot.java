// Plain stand-in for net.minecraft.world.entity.EquipmentSlot; not the real API.
package net.minecraft.world.entity;

/**
 * Lacks the BODY and SADDLE slots of Minecraft's enum.
 */
public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }
