// Plain stand-in for net.minecraft.network.chat.ComponentContents; not the real API.
package net.minecraft.network.chat;

public interface ComponentContents {}
