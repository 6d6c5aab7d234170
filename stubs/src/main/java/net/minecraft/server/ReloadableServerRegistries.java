// Plain stand-in for net.minecraft.server.ReloadableServerRegistries; not the real API.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    // Reads data/<ns>/loot_table/<path>.json into the loot table registry.
    public static void loadLootTables(ResourceManager resources, Registry<LootTable> registry) {
        // Reads only loot tables, while Minecraft's reloadable registries also load predicates and
        // item modifiers.
        resources.listResources("loot_table", id -> id.getPath().endsWith(".json")).forEach((id, file) -> {
            try (Reader in = new InputStreamReader(file.open())) {
                registry.register(ResourceKey.create(Registries.LOOT_TABLE, id.withPath(id.getPath().substring(11, id.getPath().length() - 5))), LootTable.fromJson(JsonParser.parseReader(in).getAsJsonObject()));
            } catch (IOException e) { throw new UncheckedIOException("Cannot read loot table " + id, e); }
        });
    }

    // Aliases resolve here too; an unknown table is LootTable.EMPTY.
    public record Holder(Registry<LootTable> lootTables) {
        public LootTable getLootTable(ResourceKey<LootTable> key) { LootTable table = lootTables.getValue(key); return table == null ? LootTable.EMPTY : table; }
    }
}
