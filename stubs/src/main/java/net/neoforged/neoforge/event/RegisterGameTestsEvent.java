// Plain stand-in for net.neoforged.neoforge.event.RegisterGameTestsEvent; not the real API.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGameTestsEvent extends Event implements IModBusEvent {
    private final Map<Identifier, Holder<TestEnvironmentDefinition<?>>> environments = new LinkedHashMap<>();
    private final Map<Identifier, GameTestInstance> tests = new LinkedHashMap<>();
    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier name, TestEnvironmentDefinition<?>... definitions) {
        return environments.computeIfAbsent(name, n -> Holder.direct(new TestEnvironmentDefinition.AllOf(java.util.List.of(definitions))));
    }
    public void registerTest(Identifier name, GameTestInstance test) { if (tests.putIfAbsent(name, test) != null) throw new IllegalArgumentException("Duplicate game test " + name); }
}
