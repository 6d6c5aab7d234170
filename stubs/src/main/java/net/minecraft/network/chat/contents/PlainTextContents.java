// Plain stand-in for net.minecraft.network.chat.contents.PlainTextContents; not the real API.
package net.minecraft.network.chat.contents;

public record PlainTextContents(String text) implements net.minecraft.network.chat.ComponentContents {}
