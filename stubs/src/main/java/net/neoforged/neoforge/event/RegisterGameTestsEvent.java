// Plain stand-in for net.neoforged.neoforge.event.RegisterGameTestsEvent; not the real API.
package net.neoforged.neoforge.event;

import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Game tests run only in the real game: only how many each suite (the registering class) registered is kept.
public class RegisterGameTestsEvent extends Event implements IModBusEvent {
    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier name, TestEnvironmentDefinition<?>... definitions) { return null; }
    public final java.util.Map<String, Integer> suites = new java.util.LinkedHashMap<>();
    public void registerTest(Identifier name, GameTestInstance test) {
        suites.merge(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames.map(StackWalker.StackFrame::getDeclaringClass)
                .filter(type -> type != RegisterGameTestsEvent.class).findFirst().orElseThrow().getSimpleName()), 1, Integer::sum);
    }
}
