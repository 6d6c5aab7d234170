// Plain stand-in for net.neoforged.neoforge.event.RegisterGameTestsEvent; not the real API.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// The registered tests by suite (the registering class), in order; environments are not kept.
public class RegisterGameTestsEvent extends Event implements IModBusEvent {
    /**
     * Gives null here; NeoForge registers the environment and returns its holder.
     */
    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier name, TestEnvironmentDefinition<?>... definitions) { return null; }
    public final Map<String, Map<Identifier, GameTestInstance>> suites = new LinkedHashMap<>();
    public void registerTest(Identifier name, GameTestInstance test) {
        suites.computeIfAbsent(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames.map(StackWalker.StackFrame::getDeclaringClass)
                .filter(type -> type != RegisterGameTestsEvent.class).findFirst().orElseThrow().getSimpleName()), suite -> new LinkedHashMap<>()).put(name, test);
    }
}
