// Plain stand-in for net.minecraft.server.packs.repository.PackCompatibility; not the real API.
package net.minecraft.server.packs.repository;

public enum PackCompatibility { COMPATIBLE }
