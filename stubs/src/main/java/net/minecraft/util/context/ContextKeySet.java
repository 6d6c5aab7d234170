// Plain stand-in for net.minecraft.util.context.ContextKeySet; not the real API.
package net.minecraft.util.context;

import java.util.Set;

public record ContextKeySet(Set<ContextKey<?>> required, Set<ContextKey<?>> allowed) {}
