// Plain stand-in for net.minecraft.gametest.framework.TestEnvironmentDefinition; not the real API.
package net.minecraft.gametest.framework;

import java.util.List;
import net.minecraft.server.level.ServerLevel;

public interface TestEnvironmentDefinition<SavedDataType> {
    SavedDataType setup(ServerLevel level);

    record AllOf(List<TestEnvironmentDefinition<?>> definitions) implements TestEnvironmentDefinition<Object> {
        public Object setup(ServerLevel level) { definitions.forEach(d -> d.setup(level)); return null; }
    }
}
