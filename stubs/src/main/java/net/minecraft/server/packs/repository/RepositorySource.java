// Plain stand-in for net.minecraft.server.packs.repository.RepositorySource; not the real API.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource { void loadPacks(Consumer<Pack> sink); }
