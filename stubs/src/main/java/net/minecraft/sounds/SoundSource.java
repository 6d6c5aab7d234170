// Plain stand-in for net.minecraft.sounds.SoundSource; not the real API.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, PLAYERS }
