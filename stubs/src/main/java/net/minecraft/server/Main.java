// Plain stand-in for net.minecraft.server.Main; not the real API.
package net.minecraft.server;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.lang.reflect.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.registries.*;

// Loads the @Mod classes found on the classpath the way NeoForge would, then starts a one-level server.
public final class Main {
    public record Loaded(IEventBus modBus, List<ModContainer> mods, List<RepositorySource> packSources, RegisterGameTestsEvent gameTests) {}
    public interface ServerFactory { MinecraftServer create(ResourceManager resources, RegistryAccess access, long seed); }
    public record GameTestResult(String suite, Identifier test, String failure) {}

    /**
     * Runs a fixed number of ticks and then stops: the first argument, or 20 without one.
     * Minecraft's server Main parses its options and keeps the dedicated server running until it
     * is stopped.
     */
    public static void main(String[] args) {
        Loaded loaded = load(Dist.DEDICATED_SERVER);
        MinecraftServer server = startServer(loaded, Path.of(System.getProperty("user.dir")), 0L, MinecraftServer::new);
        report(loaded);
        runGameTests(loaded, server);
        for (int i = args.length > 0 ? Integer.parseInt(args[0]) : 20; i > 0; i--) server.tick();
        server.halt();
        System.out.println("Stand-in server stopped after " + server.getTickCount() + " ticks");
    }

    // What the mod registered under its namespace (by class, entity types with their attributes), its config values and game tests.
    public static void report(Loaded loaded) {
        for (Registry<?> registry : BuiltInRegistries.registries()) {
            Map<String, Integer> kinds = new TreeMap<>();
            registry.keySet().stream().filter(id -> id.getNamespace().equals("avarune")).forEach(id -> kinds.merge(registry.getValue(id) instanceof net.minecraft.world.entity.EntityType<?> type
                    ? id.getPath() + (net.minecraft.world.entity.ai.attributes.DefaultAttributes.SUPPLIERS.containsKey(type) ? " with attributes" : " without attributes")
                    : registry.getValue(id).getClass().isHidden() ? "entries" : registry.getValue(id).getClass().getSimpleName(), 1, Integer::sum));
            if (!kinds.isEmpty()) System.out.println("avarune " + registry.key().identifier().getPath() + ": " + kinds.values().stream().mapToInt(Integer::intValue).sum() + " " + kinds);
        }
        for (ModContainer mod : loaded.mods()) for (ModConfig config : mod.getConfigs()) if (config.spec() instanceof net.neoforged.neoforge.common.ModConfigSpec spec)
            System.out.println("Config " + config.fileName() + ": " + spec.values().stream().map(v -> String.join(".", v.path) + "=" + v.get()).toList());
        loaded.gameTests().suites.forEach((suite, tests) -> System.out.println("Game tests registered by " + suite + ": " + tests.size()));
    }

    // Each registered test once, on its own patch of the overworld 1000 blocks from the others; a failure is reported, not thrown.
    public static List<GameTestResult> runGameTests(Loaded loaded, MinecraftServer server) {
        List<GameTestResult> results = new ArrayList<>();
        loaded.gameTests().suites.forEach((suite, tests) -> {
            tests.forEach((id, test) -> {
                GameTestHelper helper = new GameTestHelper(server.overworld(), new BlockPos(-1000 * (results.size() + 1), 0, -1000));
                String failure;
                // The test runs to completion inside this call, before any tick, and passes only
                // if helper.succeeded(). Minecraft's game tests run across server ticks until they
                // succeed or time out.
                try { test.run(helper); failure = helper.succeeded() ? null : "did not succeed"; } catch (Throwable e) { failure = e.toString(); }
                if (failure != null) System.out.println("Game test " + id + " failed: " + failure);
                results.add(new GameTestResult(suite, id, failure));
            });
            long failed = results.stream().filter(r -> r.suite().equals(suite) && r.failure() != null).count();
            System.out.println("Game tests of " + suite + ": " + (tests.size() - failed) + " passed, " + failed + " failed");
        });
        return results;
    }

    public static Loaded load(Dist dist) {
        // Vanilla's bootstrap: its blocks and items are registered before any mod, so data naming them resolves.
        List.of(net.minecraft.world.level.block.Blocks.AIR, net.minecraft.world.item.Items.AIR);
        IEventBus modBus = BusBuilder.builder().build();
        Map<String, ModContainer> mods = new LinkedHashMap<>();
        List<Class<?>> classes = scan();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !List.of(mod.dist()).contains(dist)) continue;
            construct(type, modBus, mods.computeIfAbsent(mod.value(), ModContainer::new), dist);
            System.out.println("Loaded mod class " + type.getName() + " (" + mod.value() + ")");
        }
        for (Class<?> type : classes) { EventBusSubscriber sub = type.getAnnotation(EventBusSubscriber.class); if (sub != null && List.of(sub.value()).contains(dist)) subscribe(type, modBus); }
        modBus.post(new ModifyRegistriesEvent(List.copyOf(BuiltInRegistries.registries())));
        for (Registry<?> registry : BuiltInRegistries.registries()) modBus.post(new RegisterEvent(registry.key(), registry));
        modBus.post(new BlockEntityTypeAddBlocksEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        AddPackFindersEvent packs = modBus.post(new AddPackFindersEvent());
        RegisterGameTestsEvent tests = modBus.post(new RegisterGameTestsEvent());
        return new Loaded(modBus, List.copyOf(mods.values()), packs.sources, tests);
    }

    public static MinecraftServer startServer(Loaded loaded, Path runDir, long seed, ServerFactory factory) {
        List<PackResources> bottom = new ArrayList<>(), top = new ArrayList<>();
        for (RepositorySource source : loaded.packSources()) source.loadPacks(pack -> (pack.getDefaultPosition() == Pack.Position.BOTTOM ? bottom : top).addAll(pack.open()));
        bottom.addAll(ResourceManager.classpathPacks()); bottom.addAll(top);
        ResourceManager resources = new ResourceManager(PackType.SERVER_DATA, bottom);
        List<Registry<?>> all = new ArrayList<>(BuiltInRegistries.registries());
        Registry<LootTable> loot = new Registry<>(Registries.LOOT_TABLE);
        // The biomes the code names.
        Registry<Biome> biomes = new Registry<>(Registries.BIOME);
        // Only these five biomes exist, each an empty Biome, while a Minecraft server loads every
        // vanilla biome from its data.
        for (var b : List.of(Biomes.PLAINS, Biomes.DESERT, Biomes.FOREST, Biomes.DARK_FOREST, Biomes.BEACH)) biomes.register(b, new Biome());
        // The enchantments the code names (the master key's curse).
        Registry<net.minecraft.world.item.enchantment.Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        // The curse of vanishing is the only enchantment registered, so other vanilla enchantments
        // cannot be looked up.
        enchantments.register(net.minecraft.world.item.enchantment.Enchantments.VANISHING_CURSE, new net.minecraft.world.item.enchantment.Enchantment());
        // The structure registry stays empty, unlike Minecraft's, which holds the vanilla
        // structures.
        all.addAll(List.of(biomes, new Registry<>(Registries.STRUCTURE), enchantments, loot));
        ReloadableServerRegistries.loadLootTables(resources, loot);
        RegistryAccess access = new RegistryAccess(all);
        int tags = TagLoader.loadAll(resources, access);
        MinecraftServer server = factory.create(resources, access, seed);
        for (ModContainer mod : loaded.mods()) for (ModConfig config : mod.getConfigs()) if (config.type() == ModConfig.Type.SERVER) {
            // Read from the run directory's serverconfig folder, and an absent file only leaves
            // the defaults with nothing written. NeoForge keeps server configs in the world's
            // serverconfig folder and writes a missing file.
            Path file = runDir.resolve("serverconfig").resolve(config.fileName());
            CommentedConfig read = CommentedConfig.inMemory();
            if (Files.isRegularFile(file)) try (Reader reader = Files.newBufferedReader(file)) { read = new TomlParser().parse(reader); } catch (IOException e) { throw new UncheckedIOException(e); }
            config.spec().acceptConfig(read);
            System.out.println("Server config " + file + (Files.isRegularFile(file) ? " read" : " absent, defaults used"));
        }
        System.out.println("Tags read: " + tags + ", loot tables read: " + loot.size() + ", packs: " + bottom.size());
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(access));
        return server;
    }

    private static void construct(Class<?> type, IEventBus modBus, ModContainer container, Dist dist) {
        try {
            Constructor<?> ctor = type.getDeclaredConstructors()[0];
            Object[] args = Stream.of(ctor.getParameterTypes()).map(p -> p == IEventBus.class ? modBus : p == ModContainer.class ? container : p == Dist.class ? dist : null).toArray();
            ctor.setAccessible(true); ctor.newInstance(args);
        } catch (InvocationTargetException e) { throw new IllegalStateException("Cannot construct mod " + type.getName(), e.getCause());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    // Static @SubscribeEvent methods go to the mod bus for mod-bus events, else to NeoForge.EVENT_BUS.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) continue;
            Class event = method.getParameterTypes()[0];
            method.setAccessible(true);
            (IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS).addListener(annotation.priority(), annotation.receiveCanceled(), event, e -> {
                try { method.invoke(null, e); } catch (InvocationTargetException ex) { throw new IllegalStateException(ex.getCause()); } catch (IllegalAccessException ex) { throw new IllegalStateException(ex); }
            });
        }
    }

    // Classes outside the host packages whose bytes name @Mod or @EventBusSubscriber, from directories and jars (and a jar manifest's Class-Path).
    private static List<Class<?>> scan() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Path.of(entry); roots.add(path);
            if (entry.endsWith(".jar") && Files.isRegularFile(path)) try (JarFile jar = new JarFile(path.toFile())) {
                String cp = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("Class-Path");
                if (cp != null) for (String ref : cp.trim().split(" +")) roots.add(Path.of(path.getParent().toUri().resolve(URI.create(ref))));
            } catch (IOException ignored) { }
        }
        List<Class<?>> out = new ArrayList<>();
        for (Path root : roots) try {
            if (Files.isDirectory(root)) walk(root, out);
            else if (root.toString().endsWith(".jar") && Files.isRegularFile(root)) try (FileSystem fs = FileSystems.newFileSystem(root)) { walk(fs.getPath("/"), out); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out;
    }
    private static void walk(Path root, List<Class<?>> out) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (name.matches("(net/minecraft|net/neoforged|com|it|org)/.*|.*module-info.*")) continue;
                String bytes = new String(Files.readAllBytes(file), java.nio.charset.StandardCharsets.ISO_8859_1);
                if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;"))
                    try { out.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Main.class.getClassLoader())); } catch (ClassNotFoundException | LinkageError ignored) { }
            }
        }
    }
    private Main() {}
}
