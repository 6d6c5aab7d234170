// Plain stand-in for net.minecraft.network.chat.contents.TranslatableContents; not the real API.
package net.minecraft.network.chat.contents;

public record TranslatableContents(String getKey, Object[] getArgs) implements net.minecraft.network.chat.ComponentContents {}
