// Plain stand-in for net.minecraft.util.context.ContextKey; not the real API.
package net.minecraft.util.context;

public record ContextKey<T>(String name) {}
