// Plain stand-in for net.minecraft.gametest.framework.TestEnvironmentDefinition; not the real API.
package net.minecraft.gametest.framework;

public interface TestEnvironmentDefinition<SavedDataType> {}
