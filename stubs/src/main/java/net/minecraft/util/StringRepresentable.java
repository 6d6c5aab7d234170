// Plain stand-in for net.minecraft.util.StringRepresentable; not the real API.
package net.minecraft.util;

public interface StringRepresentable { String getSerializedName(); }
