// Plain stand-in for net.minecraft.util.context.ContextKeySet; not the real API.
package net.minecraft.util.context;

public record ContextKeySet() {}
