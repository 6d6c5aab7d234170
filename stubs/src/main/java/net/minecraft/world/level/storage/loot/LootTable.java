// Plain stand-in for net.minecraft.world.level.storage.loot.LootTable; not the real API.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.*;

// Pools with rolls; "minecraft:item" and "minecraft:empty" entries with weight; the set_count function (constant or uniform).
public final class LootTable {
    public static final com.mojang.serialization.Codec<net.minecraft.resources.ResourceKey<LootTable>> KEY_CODEC = net.minecraft.resources.ResourceKey.codec(net.minecraft.core.registries.Registries.LOOT_TABLE);
    public static final LootTable EMPTY = new LootTable(List.of());
    record Range(int min, int max) {
        int sample(RandomSource random) { return min >= max ? min : min + random.nextInt(max - min + 1); }
        static Range of(JsonElement json) {
            if (json == null) return new Range(1, 1);
            if (json.isJsonPrimitive()) { int v = (int) Math.floor(json.getAsDouble()); return new Range(v, v); }
            JsonObject o = json.getAsJsonObject();
            if (o.has("value")) { int v = (int) Math.floor(o.get("value").getAsDouble()); return new Range(v, v); }
            return new Range((int) Math.floor(o.get("min").getAsDouble()), (int) Math.floor(o.get("max").getAsDouble()));
        }
    }
    record Entry(Identifier item, int weight, Range count) {}
    record Pool(Range rolls, List<Entry> entries) {}

    private final List<Pool> pools;
    private LootTable(List<Pool> pools) { this.pools = pools; }

    public static LootTable fromJson(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) for (JsonElement p : json.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject(); List<Entry> entries = new ArrayList<>();
            if (pool.has("entries")) for (JsonElement e : pool.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
                int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                Range count = new Range(1, 1);
                if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions")) {
                    JsonObject function = f.getAsJsonObject();
                    if (Identifier.parse(function.get("function").getAsString()).equals(Identifier.withDefaultNamespace("set_count"))) count = Range.of(function.get("count"));
                }
                Identifier kind = Identifier.parse(type);
                if (kind.getPath().equals("item")) entries.add(new Entry(Identifier.parse(entry.get("name").getAsString()), weight, count));
                else if (kind.getPath().equals("empty")) entries.add(new Entry(null, weight, count));
            }
            pools.add(new Pool(Range.of(pool.get("rolls")), List.copyOf(entries)));
        }
        return new LootTable(List.copyOf(pools));
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) { return roll(params.getLevel().getRandom()); }
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, long seed) { return roll(seed == 0L ? params.getLevel().getRandom() : RandomSource.create(seed)); }
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, RandomSource random) { return roll(random); }

    private ObjectArrayList<ItemStack> roll(RandomSource random) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            if (total <= 0) continue;
            for (int roll = pool.rolls().sample(random); roll > 0; roll--) {
                int pick = random.nextInt(total);
                for (Entry entry : pool.entries()) {
                    if ((pick -= entry.weight()) >= 0) continue;
                    if (entry.item() != null) {
                        Item item = BuiltInRegistries.ITEM.getValue(entry.item());
                        int count = entry.count().sample(random);
                        if (item != null && count > 0) out.add(new ItemStack(item, count));
                    }
                    break;
                }
            }
        }
        return out;
    }

    // Spreads the rolled stacks over random empty slots; stacks with no empty slot left are dropped.
    public void fill(Container container, LootParams params, long seed) {
        RandomSource random = seed == 0L ? params.getLevel().getRandom() : RandomSource.create(seed);
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < container.getContainerSize(); i++) if (container.getItem(i).isEmpty()) empty.add(i);
        for (int i = empty.size() - 1; i > 0; i--) { int j = random.nextInt(i + 1); Integer t = empty.get(i); empty.set(i, empty.get(j)); empty.set(j, t); }
        for (ItemStack stack : roll(random)) { if (empty.isEmpty()) break; container.setItem(empty.removeLast(), stack); }
    }
}
