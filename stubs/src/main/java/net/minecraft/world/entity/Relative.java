// Plain stand-in for net.minecraft.world.entity.Relative; not the real API.
package net.minecraft.world.entity;

public enum Relative { X, Y, Z, Y_ROT, X_ROT, DELTA_X, DELTA_Y, DELTA_Z, ROTATE_DELTA }
