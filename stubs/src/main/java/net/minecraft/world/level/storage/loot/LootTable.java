// Plain stand-in for net.minecraft.world.level.storage.loot.LootTable; not the real API.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;

// Pools with rolls; "item" and "empty" entries with weight; the set_count function (constant or uniform).
public final class LootTable {
    public static final Codec<ResourceKey<LootTable>> KEY_CODEC = ResourceKey.codec(Registries.LOOT_TABLE);
    public static final LootTable EMPTY = new LootTable(List.of());
    record Range(int min, int max) {
        int sample(RandomSource random) { return min >= max ? min : min + random.nextInt(max - min + 1); }
        static Range of(JsonElement json) {
            if (json == null) return new Range(1, 1);
            JsonObject o = json.isJsonObject() ? json.getAsJsonObject() : null;
            int min = (int) (o == null ? json : o.has("value") ? o.get("value") : o.get("min")).getAsDouble();
            return new Range(min, o == null || o.has("value") ? min : (int) o.get("max").getAsDouble());
        }
    }
    record Entry(Item item, int weight, Range count) {}
    record Pool(Range rolls, List<Entry> entries) {}
    private final List<Pool> pools;
    private LootTable(List<Pool> pools) { this.pools = pools; }

    /**
     * Conditions, bonus rolls and every function but set_count are skipped here, though Minecraft
     * applies them.
     */
    public static LootTable fromJson(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        for (JsonElement p : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject(); Range count = new Range(1, 1);
                if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions"))
                    if (Identifier.parse(f.getAsJsonObject().get("function").getAsString()).getPath().equals("set_count")) count = Range.of(f.getAsJsonObject().get("count"));
                Item item = entry.has("name") ? BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())) : null;
                entries.add(new Entry(item, entry.has("weight") ? entry.get("weight").getAsInt() : 1, count));
            }
            pools.add(new Pool(Range.of(p.getAsJsonObject().get("rolls")), entries));
        }
        return new LootTable(pools);
    }

    /**
     * Adds each drawn stack whole, whatever its count; Minecraft splits a stack above the item's
     * maximum stack size.
     */
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) { return roll(params.getLevel().getRandom()); }
    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, long seed) { return roll(seed == 0L ? params.getLevel().getRandom() : RandomSource.create(seed)); }
    private ObjectArrayList<ItemStack> roll(RandomSource random) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            for (int roll = total <= 0 ? 0 : pool.rolls().sample(random); roll > 0; roll--) {
                int pick = random.nextInt(total);
                for (Entry entry : pool.entries()) if ((pick -= entry.weight()) < 0) {
                    int count = entry.count().sample(random);
                    if (entry.item() != null && count > 0) out.add(new ItemStack(entry.item(), count));
                    break;
                }
            }
        }
        return out;
    }
}
