// Plain stand-in for net.minecraft.server.packs.repository.PackSource; not the real API.
package net.minecraft.server.packs.repository;

public enum PackSource { BUILT_IN }
