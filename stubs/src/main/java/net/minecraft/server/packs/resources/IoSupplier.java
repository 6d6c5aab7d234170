// Plain stand-in for net.minecraft.server.packs.resources.IoSupplier; not the real API.
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> { T get() throws IOException; }
