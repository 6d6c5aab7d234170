// Plain stand-in for net.minecraft.sounds.SoundSource; not the real API.
package net.minecraft.sounds;

public enum SoundSource { MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE, UI }
