// Plain stand-in for net.minecraft.gametest.framework.FunctionGameTestInstance; not the real API.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

// Runs the registered test function its key names.
public class FunctionGameTestInstance extends GameTestInstance {
    private final ResourceKey<Consumer<GameTestHelper>> function;
    /**
     * The test data is ignored here. The game's instance passes it on and keeps it.
     */
    public FunctionGameTestInstance(ResourceKey<Consumer<GameTestHelper>> function, TestData<Holder<TestEnvironmentDefinition<?>>> info) { this.function = function; }
    @Override public void run(GameTestHelper helper) { BuiltInRegistries.TEST_FUNCTION.getValue(function).accept(helper); }
}
