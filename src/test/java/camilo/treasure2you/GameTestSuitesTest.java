package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;

class GameTestSuitesTest {
    // Each suite registers a test per function, named with its prefix.
    @Test
    void fiveSuitesRegisterTheirTests() {
        Map<String, Integer> suites = Host.LOADED.gameTests().suites;
        assertEquals(List.of("ModGameTests", "WagerGameTests", "TrialGameTests", "ExplorationGameTests", "GenerationGameTests"), List.copyOf(suites.keySet()));
        var functions = BuiltInRegistries.TEST_FUNCTION.keySet().stream().filter(id -> id.getNamespace().equals(Treasure2You.ID)).map(id -> id.getPath()).toList();
        assertEquals(functions.size(), suites.values().stream().mapToInt(Integer::intValue).sum());
        Map.of("ModGameTests", "mod_", "WagerGameTests", "wager_", "ExplorationGameTests", "exploration_").forEach((suite, prefix) ->
                assertEquals(functions.stream().filter(name -> name.startsWith(prefix)).count(), (long) suites.get(suite), suite));
    }
}
