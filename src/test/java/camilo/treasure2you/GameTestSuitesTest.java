package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;

class GameTestSuitesTest {
    // Each suite registers a test per function, named with its prefix.
    @Test
    void fiveSuitesRegisterTheirTests() {
        var suites = Host.LOADED.gameTests().suites;
        // The suite map keeps registration order, and this checks it.
        assertEquals(List.of("ModGameTests", "WagerGameTests", "TrialGameTests", "ExplorationGameTests", "GenerationGameTests"), List.copyOf(suites.keySet()));
        var functions = BuiltInRegistries.TEST_FUNCTION.keySet().stream().filter(id -> id.getNamespace().equals(Treasure2You.ID)).map(id -> id.getPath()).toList();
        // Every mod test function is counted in exactly one suite.
        assertEquals(functions.size(), suites.values().stream().mapToInt(Map::size).sum());
        // Only these three suites name their tests by a prefix.
        Map.of("ModGameTests", "mod_", "WagerGameTests", "wager_", "ExplorationGameTests", "exploration_").forEach((suite, prefix) ->
                assertEquals(functions.stream().filter(name -> name.startsWith(prefix)).count(), (long) suites.get(suite).size(), suite));
    }

    // The start's runner: every test outside GenerationGameTests passes, and of those the legacy cache inventory,
    // the only one that needs no structure data or command tree of the real game.
    @Test
    void registeredTestsPassOnTheStandIn() {
        List<Main.GameTestResult> results = Main.runGameTests(Host.LOADED, Host.SERVER);
        assertEquals(List.of(), results.stream().filter(r -> r.failure() != null && !r.suite().equals("GenerationGameTests")).toList());
        assertTrue(results.stream().anyMatch(r -> r.test().getPath().equals("legacy_cache_inventory") && r.failure() == null));
        // The number of registered tests that were run.
        assertEquals(34, results.size());
    }
}
