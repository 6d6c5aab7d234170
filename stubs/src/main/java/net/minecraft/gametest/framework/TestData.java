// Plain stand-in for net.minecraft.gametest.framework.TestData; not the real API.
package net.minecraft.gametest.framework;

import net.minecraft.resources.Identifier;

public record TestData<EnvironmentType>(EnvironmentType environment, Identifier structure, int maxTicks, int setupTicks, boolean required) {}
