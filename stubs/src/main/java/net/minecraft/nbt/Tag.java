// Plain stand-in for net.minecraft.nbt.Tag; not the real API.
package net.minecraft.nbt;

public interface Tag { Tag copy(); }
