// Plain stand-in for net.neoforged.neoforge.event.RegisterGameTestsEvent; not the real API.
package net.neoforged.neoforge.event;

import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Game tests run only in the real game: nothing is kept.
public class RegisterGameTestsEvent extends Event implements IModBusEvent {
    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier name, TestEnvironmentDefinition<?>... definitions) { return null; }
    public void registerTest(Identifier name, GameTestInstance test) {}
}
