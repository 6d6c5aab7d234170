// Plain stand-in for net.minecraft.world.entity.MoverType; not the real API.
package net.minecraft.world.entity;

public enum MoverType { SELF }
