// Plain stand-in for net.minecraft.client.Options; not the real API.
package net.minecraft.client;

public record Options(OptionInstance<Integer> fov) {}
