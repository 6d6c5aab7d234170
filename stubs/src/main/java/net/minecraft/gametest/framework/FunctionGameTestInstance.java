// Plain stand-in for net.minecraft.gametest.framework.FunctionGameTestInstance; not the real API.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class FunctionGameTestInstance extends GameTestInstance {
    public FunctionGameTestInstance(ResourceKey<Consumer<GameTestHelper>> function, TestData<Holder<TestEnvironmentDefinition<?>>> info) {}
}
