/*
 * Registers nine game tests that check custom structure placement, structure template files and
 * compatibility with the old treasure2you namespace, all inside one shared test environment. Each
 * test is a static method, stored in a deferred test-function register under a name, then turned
 * into a test instance when the game-test registration event fires. Placement tests build a
 * synthetic Terrain generator from two height functions and call findGenerationPoint directly, so
 * no world generation is needed. Compatibility tests round-trip items, block entities, loot tables
 * and jigsaw pieces through the native codecs and registries.
 */
package camilo.treasure2you.verification;

import camilo.treasure2you.Content;
import camilo.treasure2you.LegacyCompatibility;
import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.block.CacheBlock;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.LockKind;
import camilo.treasure2you.world.GroundedStructure;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.serialization.JsonOps;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntBinaryOperator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class GenerationGameTests {
  /**
   * Holds every test body as an entry of the vanilla test-function registry, under the avarune
   * namespace.
   */
  private static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS =
      DeferredRegister.create(Registries.TEST_FUNCTION, "avarune");
  /**
   * Maps each test name to its function key, in insertion order, so that instances() registers the
   * tests in the order add() was called.
   */
  private static final Map<String, ResourceKey<Consumer<GameTestHelper>>> TESTS = new LinkedHashMap<>();

  /**
   * Every add() call must run before FUNCTIONS.register(bus), because entries added to a deferred
   * register after it is attached to the bus are not registered.
   */
  public static void register(IEventBus bus) {
    add("terrain_flat_foundations", GenerationGameTests::flat);
    add("terrain_cliff_rejection", GenerationGameTests::cliffs);
    add("terrain_single_column_water", GenerationGameTests::smallWater);
    add("terrain_ocean_seabed", GenerationGameTests::ocean);
    add("terrain_dungeon_roof", GenerationGameTests::dungeonRoof);
    add("sanctuary_biome_partitions", GenerationGameTests::biomes);
    add("legacy_registries_and_commands", GenerationGameTests::commands);
    add("legacy_cache_inventory", GenerationGameTests::cache);
    add("legacy_jigsaw_pieces", GenerationGameTests::pieces);
    FUNCTIONS.register(bus);
    bus.addListener(GenerationGameTests::instances);
  }

  /**
   * The supplier returns the same Consumer instance every time, and the returned key is what
   * instances() later hands to FunctionGameTestInstance.
   */
  private static void add(String name, Consumer<GameTestHelper> test) {
    TESTS.put(name, FUNCTIONS.register(name, () -> test).getKey());
  }

  /**
   * Registers one environment and gives all tests the same verification_empty template and the
   * same TestData arguments, so the tests differ only in their function.
   */
  private static void instances(RegisterGameTestsEvent event) {
    Holder<TestEnvironmentDefinition<?>> environment = event.registerEnvironment(
        Treasure2You.id("generation_verification"));
    TESTS.forEach((name, function) -> event.registerTest(
        Treasure2You.id(name),
        new FunctionGameTestInstance(
            function,
            new TestData(environment, Treasure2You.id("verification_empty"), 800, 0, true))));
  }

  /**
   * The cast throws ClassCastException if the named structure is registered with a type other than
   * GroundedStructure, and getOrThrow fails if the key is absent.
   */
  private static GroundedStructure structure(GameTestHelper h, String name) {
    return (GroundedStructure) h.getLevel().registryAccess().lookupOrThrow(Registries.STRUCTURE).getOrThrow(
        ResourceKey.create(Registries.STRUCTURE, Treasure2You.id(name))).value();
  }

  /**
   * Every synthetic terrain reports plains, so placement outcomes depend only on the two height
   * functions.
   */
  private static Terrain terrain(GameTestHelper h, IntBinaryOperator height, IntBinaryOperator water) {
    return new Terrain(h.getLevel().registryAccess().lookupOrThrow(Registries.BIOME)
        .getOrThrow(Biomes.PLAINS), height, water);
  }

  /**
   * The fixed seed and chunk (0, 0) make each findGenerationPoint call repeatable. The biome
   * predicate accepts everything, so biome rules never veto placement and the Terrain heights
   * alone decide the result.
   */
  private static Structure.GenerationContext context(GameTestHelper h, Terrain generator) {
    ServerLevel level = h.getLevel();
    RandomState random = level.getChunkSource().randomState();
    return new Structure.GenerationContext(
        level.registryAccess(),
        generator,
        generator.getBiomeSource(),
        random.createClimateSampler(SamplerContext.EMPTY_UNCACHED),
        random,
        level.getStructureTemplateManager(),
        8426132026L,
        new ChunkPos(0, 0),
        level,
        biome -> true);
  }

  /**
   * Flat ground is a surface at 80 with water also at 80, which gives stone up to y 79 and no
   * water. A landmark passes when its first piece's minY plus its embed depth equals 79, for
   * example a sanctum with minY 57 gives 57 + 22 = 79.
   */
  private static void flat(GameTestHelper h) {
    // Template palettes are validated first, so a malformed file fails this test before any
    // placement assertion runs.
    palettes(h);
    for (String name : ModGameTests.FAMILIES) {
      GroundedStructure selected = structure(h, name);
      Terrain dry = terrain(h, (x, z) -> 80, (x, z) -> 80);
      Optional<Structure.GenerationStub> generated = selected.findGenerationPoint(context(h, dry));
      boolean coastal = name.equals("pirate_sanctums");
      boolean submerged = name.equals("drowned_ruins");
      // Coastal and submerged families must refuse dry inland ground and are skipped rather than
      // measured.
      if (coastal || submerged) {
        h.assertTrue(generated.isEmpty(), "inland dry ground excludes coastal/submerged sites " + name);
        continue;
      }
      h.assertTrue(generated.isPresent(), "native flat ground admits " + name);
      BoundingBox bounds = generated.orElseThrow().getPiecesBuilder().build().pieces().getFirst().getBoundingBox();
      int depth = name.endsWith("sanctums") ? 22 : 12;
      h.assertValueEqual(bounds.minY() + depth, 79, "landmark floor sits at the solid surface " + name);
    }
    h.succeed();
  }

  /**
   * Reads every avarune .nbt structure file and checks each palette block ID and property value
   * against the live block registry. It also tests whether each lantern in the file would stand on
   * the block the file places next to it.
   */
  private static void palettes(GameTestHelper h) {
    Map<Identifier, Resource> templates = h.getLevel().getServer().getResourceManager()
        .listResources("structure", id -> id.getNamespace().equals("avarune")
            && id.getPath().endsWith(".nbt"));
    // The exact count of 178 makes adding or removing a template file fail until this number is
    // updated.
    h.assertValueEqual(templates.size(), 178,
        "every current structure palette is validated against the actual game registry");
    ArrayList<String> unsupportedLamps = new ArrayList<>();
    // The lambda catches IOException itself because forEach cannot propagate checked exceptions,
    // and it rethrows it as IllegalStateException.
    templates.forEach((id, resource) -> {
      try (InputStream input = resource.open()) {
        CompoundTag data = NbtIo.readCompressed(input, NbtAccounter.unlimitedHeap());
        ListTag palette = data.getListOrEmpty("palette");
        ArrayList<net.minecraft.world.level.block.state.BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
          CompoundTag entry = palette.getCompoundOrEmpty(i);
          // A missing id becomes an empty string and then fails the registry assertion below
          // rather than being skipped.
          Identifier key = Identifier.parse(entry.getStringOr("id", ""));
          h.assertTrue(BuiltInRegistries.BLOCK.containsKey(key),
              "unknown structure block " + key + " in " + id);
          Block block = BuiltInRegistries.BLOCK.getValue(key);
          CompoundTag properties = entry.getCompoundOrEmpty("properties");
          // Each property name must exist on the block, and its string value must parse, so a typo
          // in either fails with the template's name.
          for (String name : properties.keySet()) {
            net.minecraft.world.level.block.state.properties.Property<?> property =
                block.getStateDefinition().getProperty(name);
            h.assertTrue(property != null && property.getValue(properties.getStringOr(name, "")).isPresent(),
                "invalid structure property " + key + "[" + name + "] in " + id);
          }
          states.add(net.minecraft.nbt.NbtUtils.readBlockState(
              h.getLevel().registryAccess().lookupOrThrow(Registries.BLOCK), entry));
        }
        ListTag blocks = data.getListOrEmpty("blocks");
        HashMap<BlockPos, net.minecraft.world.level.block.state.BlockState> positions = new HashMap<>();
        // Block entries map a position to a palette index. A missing state index falls back to the
        // first palette entry, and missing coordinates default to 0.
        for (int i = 0; i < blocks.size(); i++) {
          CompoundTag entry = blocks.getCompoundOrEmpty(i);
          ListTag p = entry.getListOrEmpty("pos");
          positions.put(new BlockPos(p.getIntOr(0, 0), p.getIntOr(1, 0), p.getIntOr(2, 0)),
              states.get(entry.getIntOr("state", 0)));
        }
        // The lantern is always tested at mount.below(). A hanging lantern needs its support at
        // mount, one block above, and a standing lantern needs it at mount.below(2), one block
        // below.
        BlockPos mount = h.absolutePos(new BlockPos(2, 12, 2));
        positions.forEach((pos, state) -> {
          if (state.getBlock() instanceof net.minecraft.world.level.block.LanternBlock) {
            boolean hanging = state.getValue(net.minecraft.world.level.block.LanternBlock.HANGING);
            BlockPos support = hanging ? pos.above() : pos.below();
            BlockPos fixture = hanging ? mount : mount.below(2);
            // The fixture is copied from the template's own neighbouring block, or air if the
            // template has none there. A lantern is therefore judged only by the support its file
            // actually provides.
            h.getLevel().setBlock(fixture, positions.getOrDefault(
                support, Blocks.AIR.defaultBlockState()), Block.UPDATE_ALL);
            if (!state.canSurvive(h.getLevel(), mount.below())) {
              unsupportedLamps.add(id + " at " + pos);
            }
          }
        });
        // Clears both fixture cells after each template so that one file's supports cannot prop up
        // the next file's lanterns.
        h.getLevel().setBlock(mount, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        h.getLevel().setBlock(mount.below(2), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
      } catch (java.io.IOException error) {
        throw new IllegalStateException("Cannot read structure " + id, error);
      }
    });
    // Failures are collected over all templates and reported together, so one run lists every
    // unsupported lantern.
    h.assertTrue(unsupportedLamps.isEmpty(),
        "lamps require native supports: " + String.join("; ", unsupportedLamps));
  }

  /**
   * Uses the unguarded layout() only to learn the sanctuary's root footprint on flat ground, then
   * reshapes the terrain around that footprint for the guarded findGenerationPoint.
   */
  private static void cliffs(GameTestHelper h) {
    GroundedStructure selected = structure(h, "trial_sanctums");
    Terrain dry = terrain(h, (x, z) -> 80, (x, z) -> 80);
    BoundingBox root = selected.layout().findGenerationPoint(context(h, dry))
        .orElseThrow().getPiecesBuilder().build().pieces().getFirst().getBoundingBox();
    // The midpoint splits the footprint into a west half at 80 and an east half raised to 87, a
    // seven-block step that must be rejected.
    int split = (root.minX() + root.maxX()) / 2;
    Terrain cliff = terrain(h, (x, z) -> x > split ? 87 : 80, (x, z) -> x > split ? 87 : 80);
    h.assertTrue(selected.findGenerationPoint(context(h, cliff)).isEmpty(),
        "a seven-block slope rejects the entire sanctuary");
    int px = root.minX() + 1;
    int pz = root.minZ() + 1;
    // Raises one column inside the footprint to 82. The expected floor is 81, because 81 - 22 = 59
    // is the minY the test requires, so the whole layout anchors to the top of that highest column
    // rather than to 79.
    Terrain shallow = terrain(h, (x, z) -> x == px && z == pz ? 82 : 80, (x, z) -> x == px && z == pz ? 82 : 80);
    Structure.GenerationStub valid = selected.findGenerationPoint(context(h, shallow)).orElseThrow();
    h.assertValueEqual(valid.getPiecesBuilder().build().pieces().getFirst().getBoundingBox().minY() + 22,
        81, "all pieces anchor to the highest permitted supporting column");
    // A five-block step (85 against 80) across the same split must still be accepted, so the
    // allowed step lies between five and seven blocks.
    Terrain terrace = terrain(h, (x, z) -> x > split ? 85 : 80, (x, z) -> x > split ? 85 : 80);
    h.assertTrue(selected.findGenerationPoint(context(h, terrace)).isPresent(),
        "sanctuary footings admit a bounded five-block terrace");
    h.succeed();
  }

  /**
   * Ground stays at 80, but one column's water level is 81, which puts a single water block at y
   * 80 in just that column.
   */
  private static void smallWater(GameTestHelper h) {
    GroundedStructure selected = structure(h, "trial_sanctums");
    Terrain dry = terrain(h, (x, z) -> 80, (x, z) -> 80);
    BoundingBox root = selected.layout().findGenerationPoint(context(h, dry))
        .orElseThrow().getPiecesBuilder().build().pieces().getFirst().getBoundingBox();
    int px = root.minX() + 1;
    int pz = root.minZ() + 1;
    Terrain puddle = terrain(h, (x, z) -> 80, (x, z) -> x == px && z == pz ? 81 : 80);
    h.assertTrue(selected.findGenerationPoint(context(h, puddle)).isEmpty(),
        "a single flooded column between coarse samples rejects the footprint");
    h.succeed();
  }

  private static void ocean(GameTestHelper h) {
    // Stone reaches y 59 and water fills 60 to 79. The shipwreck's minY + 12 must equal 59, the
    // top of the stone, not 79 at the water surface.
    Terrain wet = terrain(h, (x, z) -> 60, (x, z) -> 80);
    Structure.GenerationStub result = structure(h, "drowned_ruins")
        .findGenerationPoint(context(h, wet)).orElseThrow();
    h.assertValueEqual(result.getPiecesBuilder().build().pieces().getFirst()
        .getBoundingBox().minY() + 12, 59, "shipwreck is anchored to seabed, never water surface");
    h.assertTrue(structure(h, "forgotten_ruins").findGenerationPoint(context(h, wet)).isEmpty(),
        "land ruins reject submerged terrain");
    h.succeed();
  }

  /**
   * The root piece footprint stays at height 80 while everything outside it drops to 20. A
   * supported entrance must therefore not be enough when the child pieces sit over the drop.
   */
  private static void dungeonRoof(GameTestHelper h) {
    GroundedStructure selected = structure(h, "dungeon");
    Terrain dry = terrain(h, (x, z) -> 80, (x, z) -> 80);
    List<StructurePiece> assembled = selected.layout().findGenerationPoint(context(h, dry))
        .orElseThrow().getPiecesBuilder().build().pieces();
    // Fewer than three pieces would mean the jigsaw produced no underground rooms, which would
    // leave the cliff check below with nothing to catch.
    h.assertTrue(assembled.size() >= 3, "native jigsaw includes underground children");
    BoundingBox root = assembled.getFirst().getBoundingBox();
    IntBinaryOperator height = (x, z) -> x >= root.minX() && x <= root.maxX()
        && z >= root.minZ() && z <= root.maxZ() ? 80 : 20;
    h.assertTrue(selected.findGenerationPoint(context(h, terrain(h, height, height))).isEmpty(),
        "a supported entrance does not permit rooms exposed over a cliff");
    h.succeed();
  }

  /**
   * Checks the holder sets returned by biomes() directly, since context() makes the biome
   * predicate accept everything.
   */
  private static void biomes(GameTestHelper h) {
    Registry<Biome> registry = h.getLevel().registryAccess().lookupOrThrow(Registries.BIOME);
    h.assertTrue(structure(h, "desert_sanctums").biomes().contains(registry.getOrThrow(Biomes.DESERT)),
        "desert sanctuary belongs in desert");
    h.assertFalse(structure(h, "desert_sanctums").biomes().contains(registry.getOrThrow(Biomes.FOREST)),
        "desert sanctuary excludes forest");
    h.assertTrue(structure(h, "trial_sanctums").biomes().contains(registry.getOrThrow(Biomes.DARK_FOREST)),
        "cursed sanctuary belongs in dark forest");
    h.assertFalse(structure(h, "trial_sanctums").biomes().contains(registry.getOrThrow(Biomes.DESERT)),
        "cursed sanctuary excludes desert");
    h.assertTrue(structure(h, "pirate_sanctums").biomes().contains(registry.getOrThrow(Biomes.BEACH)),
        "pirate sanctuary has coastal biomes");
    h.succeed();
  }

  private static void commands(GameTestHelper h) {
    // Compares object identity, so each old ID must be an alias to the same Item instance rather
    // than a separate registration.
    for (DeferredItem<? extends Item> entry : Content.ITEMS_BY_ID.values()) {
      Identifier id = entry.getId();
      h.assertTrue(id.getNamespace().equals("avarune"), "every item has the new public namespace");
      h.assertTrue(BuiltInRegistries.ITEM.getValue(LegacyCompatibility.oldId(id.getPath())) == entry.get(),
          "old item ID resolves to the same object");
    }
    h.assertFalse(BuiltInRegistries.BLOCK.keySet().stream().anyMatch(
        id -> id.getNamespace().equals("treasure2you")),
        "legacy aliases do not become registered blocks");
    MinecraftServer server = h.getLevel().getServer();
    CommandSourceStack source = server.createCommandSourceStack().withLevel(h.getLevel());
    CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
    for (String command : List.of(
        "give @s avarune:iron_key",
        "setblock 0 80 0 avarune:omen_stone",
        "summon avarune:ark_custodian 0 80 0",
        "locate structure avarune:trial_sanctums")) {
      ParseResults<CommandSourceStack> parsed = dispatcher.parse(command, source);
      // An empty exception list alone is not enough; canRead() being false also proves the reader
      // consumed the whole command string.
      h.assertTrue(parsed.getExceptions().isEmpty() && !parsed.getReader().canRead(), "native command parses " + command);
    }
    for (String prefix : List.of("give @s ", "setblock 0 80 0 ", "summon ", "locate structure ")) {
      List<Suggestion> suggestions = dispatcher.getCompletionSuggestions(
          dispatcher.parse(prefix, source)).join().getList();
      h.assertTrue(suggestions.stream().anyMatch(s -> s.getText().startsWith("avarune:")),
          "native completion exposes Avarune " + prefix);
      h.assertFalse(suggestions.stream().anyMatch(s -> s.getText().startsWith("treasure2you:")),
          "native completion hides old names " + prefix);
    }
    h.assertTrue(server.getStructureTemplateManager().listTemplates()
        .noneMatch(id -> id.getNamespace().equals("treasure2you")),
        "compatibility templates remain lookup-only");
    // Decodes a stack written with the old item ID and a damage component. getOrThrow fails the
    // test if the codec rejects the old ID.
    ItemStack item = ItemStack.CODEC.parse(h.getLevel().registryAccess().createSerializationContext(JsonOps.INSTANCE),
        JsonParser.parseString("{\"id\":\"treasure2you:iron_key\",\"count\":1,\"components\":{\"minecraft:damage\":4}}")).getOrThrow();
    h.assertTrue(item.is(Content.item("iron_key")) && item.getDamageValue() == 4,
        "old stack ID and wear survive native decoding");
    h.succeed();
  }

  private static void cache(GameTestHelper h) {
    ServerLevel level = h.getLevel();
    // Places a wooden chest at relative (5, 4, 5), gives it two locks and seven diamonds in slot
    // 0, and saves it with full metadata so the tag carries an id.
    BlockPos pos = h.absolutePos(new BlockPos(5, 4, 5));
    CacheBlock block = Content.CACHES.get(CacheKind.WOOD_CHEST).get();
    level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    CacheBlockEntity old = (CacheBlockEntity) level.getBlockEntity(pos);
    old.setLocks(List.of(LockKind.WOOD, LockKind.IRON));
    old.setItem(0, new ItemStack(Items.DIAMOND, 7));
    CompoundTag saved = old.saveWithFullMetadata(level.registryAccess());
    // Overwrites the saved id with the old block entity name, so loadStatic must resolve the
    // legacy identifier to create the restored entity.
    saved.putString("id", "treasure2you:treasure_cache");
    CacheBlockEntity restored = (CacheBlockEntity) BlockEntity.loadStatic(pos, level.getBlockState(pos),
        saved, level.registryAccess());
    h.assertTrue(restored != null && restored.sealed(), "old block entity identifier preserves a sealed cache");
    h.assertValueEqual(restored.lockKinds(), List.of(LockKind.WOOD, LockKind.IRON),
        "existing locks survive namespace migration");
    // The restored entity is installed in the level before it is unlocked and its inventory read,
    // so those checks run against the live block.
    level.setBlockEntity(restored);
    restored.setLocks(List.of());
    h.assertValueEqual(restored.getItem(0).getCount(), 7,
        "existing inventory survives namespace migration and is accessible after unlocking");
    // Each reward table must be the same instance under both names and must not be
    // LootTable.EMPTY, which the identity check alone would not rule out.
    for (String name : List.of("chests/rare", "wagers/pirate/round_5")) {
      LootTable oldTable = serverLoot(h, LegacyCompatibility.oldId(name));
      LootTable newTable = serverLoot(h, Treasure2You.id(name));
      h.assertTrue(oldTable == newTable && newTable != LootTable.EMPTY,
          "old pending reward resolves after startup " + name);
    }
    h.succeed();
  }

  /**
   * Uses the server's reloadable registries, so a table is only found after the data packs have
   * loaded.
   */
  private static LootTable serverLoot(GameTestHelper h, Identifier id) {
    return h.getLevel().getServer().reloadableRegistries().getLootTable(
        ResourceKey.create(Registries.LOOT_TABLE, id));
  }

  /**
   * Checks that the old pirate template keeps its own 38-block height beside the new 47-block one.
   * A jigsaw piece naming the old template must survive saving and reloading, and placing that
   * template must produce a sealed cache.
   */
  private static void pieces(GameTestHelper h) {
    ServerLevel level = h.getLevel();
    StructureTemplateManager manager = level.getStructureTemplateManager();
    Identifier oldId = LegacyCompatibility.oldId("sanctums/pirate");
    StructureTemplate original = manager.get(oldId).orElseThrow();
    StructureTemplate current = manager.get(Treasure2You.id("sanctums/pirate")).orElseThrow();
    h.assertValueEqual(original.getSize().getY(), 38, "previous jigsaw templates retain exact authored bounds");
    h.assertValueEqual(current.getSize().getY(), 47, "new sanctuary has a taller silhouette");
    // Builds a rigid single pool element that names the old template ID, the way a piece saved in
    // an existing world would.
    SinglePoolElement element = (SinglePoolElement) StructurePoolElement.single(oldId.toString()).apply(
        StructureTemplatePool.Projection.RIGID);
    BlockPos pos = h.absolutePos(new BlockPos(1, 1, 1));
    var serialization = net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext
        .fromLevel(level);
    PoolElementStructurePiece piece = new PoolElementStructurePiece(
        manager, element, pos, 1, Rotation.NONE, element.getBoundingBox(manager, pos, Rotation.NONE),
        LiquidSettings.APPLY_WATERLOGGING);
    // Rebuilds the piece from its own serialized tag. A Y span of 38 shows the reloaded piece
    // still points at the old template, not the 47-block one.
    PoolElementStructurePiece restored = new PoolElementStructurePiece(
        serialization, piece.createTag(serialization));
    h.assertValueEqual(restored.getBoundingBox().getYSpan(), 38,
        "serialized old pieces still load the original architecture");
    // Places the old template directly and expects a cache block entity at offset (24, 5, 24) that
    // is sealed and has exactly three locks.
    original.placeInWorld(level, pos, pos, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL);
    CacheBlockEntity cache = (CacheBlockEntity) level.getBlockEntity(pos.offset(24, 5, 24));
    h.assertTrue(cache != null && cache.sealed() && cache.lockKinds().size() == 3,
        "old template palette, block entity and seals place natively");
    h.succeed();
  }

  /**
   * A flat generator whose surface comes from two functions. height is the solid ground top and
   * water is the top of the water level. For example, height 60 and water 80 give stone to y 59,
   * water from 60 to 79, and air from 80.
   */
  private static final class Terrain extends FlatLevelSource {
    private final IntBinaryOperator height;
    private final IntBinaryOperator water;

    private Terrain(Holder<Biome> biome, IntBinaryOperator height, IntBinaryOperator water) {
      super(new FlatLevelGeneratorSettings(Optional.empty(), biome, List.of()));
      this.height = height;
      this.water = water;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, net.minecraft.world.level.LevelHeightAccessor accessor,
                             RandomState state) {
      // OCEAN_FLOOR_WG reports the solid ground. Every other heightmap type reports the water
      // function, so water counts as surface for those types.
      return type == Heightmap.Types.OCEAN_FLOOR_WG ? height.applyAsInt(x, z) : water.applyAsInt(x, z);
    }

    @Override
    public net.minecraft.world.level.NoiseColumn getBaseColumn(
        int x, int z, net.minecraft.world.level.LevelHeightAccessor accessor, RandomState state) {
      net.minecraft.world.level.block.state.BlockState[] blocks =
          new net.minecraft.world.level.block.state.BlockState[accessor.getHeight()];
      java.util.Arrays.fill(blocks, Blocks.AIR.defaultBlockState());
      // Fills from the world's minimum Y up to the water height only. When water is at or below
      // height, the column holds no water and its stone ends at the water height.
      for (int y = accessor.getMinY(); y < water.applyAsInt(x, z); y++) {
        // The array index is offset by getMinY because the column array starts at the world floor,
        // not at y 0.
        blocks[y - accessor.getMinY()] = (y < height.applyAsInt(x, z) ? Blocks.STONE : Blocks.WATER)
            .defaultBlockState();
      }
      return new net.minecraft.world.level.NoiseColumn(accessor.getMinY(), blocks);
    }
  }

  /**
   * The private constructor prevents instances, since the class only holds static test code.
   */
  private GenerationGameTests() {}
}
