// Plain stand-in for net.minecraft.server.ReloadableServerRegistries; not the real API.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    // Reads data/<ns>/loot_table/<path>.json into the loot table registry.
    public static void loadLootTables(ResourceManager resources, Registry<LootTable> registry) {
        String dir = "loot_table";
        for (Map.Entry<Identifier, Resource> file : resources.listResources(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
            Identifier id = file.getKey();
            Identifier name = Identifier.fromNamespaceAndPath(id.getNamespace(), id.getPath().substring(dir.length() + 1, id.getPath().length() - 5));
            try (InputStream in = file.getValue().open()) {
                registry.register(ResourceKey.create(Registries.LOOT_TABLE, name), LootTable.fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()));
            } catch (Exception e) { throw new IllegalStateException("Cannot read loot table " + id, e); }
        }
    }

    public static final class Holder {
        private final Registry<LootTable> lootTables;
        public Holder(Registry<LootTable> lootTables) { this.lootTables = lootTables; }
        // Aliases resolve here too; an unknown table is LootTable.EMPTY.
        public LootTable getLootTable(ResourceKey<LootTable> key) { LootTable table = lootTables.getValue(key); return table == null ? LootTable.EMPTY : table; }
        public Registry<LootTable> lootTables() { return lootTables; }
    }
    private ReloadableServerRegistries() {}
}
