// Plain stand-in for net.minecraft.ChatFormatting; not the real API.
package net.minecraft;

/**
 * Only three of the real enum's colours and formats.
 */
public enum ChatFormatting { GRAY, GOLD, AQUA }
