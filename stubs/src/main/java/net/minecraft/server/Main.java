// Plain stand-in for net.minecraft.server.Main; not the real API.
package net.minecraft.server;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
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

    public static void main(String[] args) {
        Path runDir = Path.of(System.getProperty("user.dir"));
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        Loaded loaded = load(Dist.DEDICATED_SERVER);
        MinecraftServer server = startServer(loaded, runDir, 0L);
        for (int i = 0; i < ticks; i++) server.tick();
        server.halt();
        System.out.println("Stand-in server stopped after " + server.getTickCount() + " ticks");
    }

    public static Loaded load(Dist dist) {
        IEventBus modBus = BusBuilder.builder().build();
        List<ModContainer> mods = new ArrayList<>();
        List<Class<?>> classes = scan();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !List.of(mod.dist()).contains(dist)) continue;
            ModContainer container = mods.stream().filter(m -> m.getModId().equals(mod.value())).findFirst().orElseGet(() -> { ModContainer c = new ModContainer(mod.value(), modBus); mods.add(c); return c; });
            construct(type, modBus, container, dist);
            System.out.println("Loaded mod class " + type.getName() + " (" + mod.value() + ")");
        }
        for (Class<?> type : classes) {
            EventBusSubscriber sub = type.getAnnotation(EventBusSubscriber.class);
            if (sub != null && List.of(sub.value()).contains(dist)) subscribe(type, modBus);
        }
        modBus.post(new ModifyRegistriesEvent(List.copyOf(BuiltInRegistries.registries())));
        for (Registry<?> registry : BuiltInRegistries.registries()) modBus.post(new RegisterEvent(registry.key(), registry));
        modBus.post(new BlockEntityTypeAddBlocksEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        AddPackFindersEvent packs = modBus.post(new AddPackFindersEvent(PackType.SERVER_DATA));
        RegisterGameTestsEvent tests = modBus.post(new RegisterGameTestsEvent());
        for (Registry<?> registry : BuiltInRegistries.registries()) if (registry.size() > 0) System.out.println("Registry " + registry.key().identifier() + ": " + registry.size() + " entries");
        return new Loaded(modBus, mods, packs.getSources(), tests);
    }

    public interface ServerFactory { MinecraftServer create(ResourceManager resources, RegistryAccess access, long seed); }

    public static MinecraftServer startServer(Loaded loaded, Path runDir, long seed) { return startServer(loaded, runDir, seed, MinecraftServer::new); }

    public static MinecraftServer startServer(Loaded loaded, Path runDir, long seed, ServerFactory factory) {
        List<PackResources> bottom = new ArrayList<>(), top = new ArrayList<>();
        for (RepositorySource source : loaded.packSources()) source.loadPacks(pack -> (pack.getDefaultPosition() == Pack.Position.BOTTOM ? bottom : top).addAll(pack.open()));
        List<PackResources> order = new ArrayList<>(bottom); order.addAll(ResourceManager.classpathPacks()); order.addAll(top);
        ResourceManager resources = new ResourceManager(PackType.SERVER_DATA, order);
        List<Registry<?>> all = new ArrayList<>(BuiltInRegistries.registries());
        all.add(new Registry<>(Registries.BIOME)); all.add(new Registry<>(Registries.STRUCTURE)); all.add(new Registry<>(Registries.ENCHANTMENT));
        Registry<net.minecraft.world.level.storage.loot.LootTable> loot = new Registry<>(Registries.LOOT_TABLE);
        all.add(loot);
        ReloadableServerRegistries.loadLootTables(resources, loot);
        RegistryAccess access = new RegistryAccess(all);
        TagLoader.loadAll(resources, access);
        MinecraftServer server = factory.create(resources, access, seed);
        for (ModContainer mod : loaded.mods()) for (ModConfig config : mod.getConfigs()) if (config.getType() == ModConfig.Type.SERVER) {
            Path file = runDir.resolve("serverconfig").resolve(config.getFileName());
            CommentedConfig read = CommentedConfig.inMemory();
            if (Files.isRegularFile(file)) try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { read = new TomlParser().parse(reader); } catch (IOException e) { throw new IllegalStateException("Cannot read " + file, e); }
            config.getSpec().acceptConfig(read);
            System.out.println("Server config " + file + (Files.isRegularFile(file) ? " read" : " absent, defaults used"));
        }
        System.out.println("Loot tables: " + loot.size() + ", packs: " + order.size());
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(access, TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD));
        return server;
    }

    private static void construct(Class<?> type, IEventBus modBus, ModContainer container, Dist dist) {
        try {
            Constructor<?> ctor = type.getDeclaredConstructors()[0];
            Object[] args = new Object[ctor.getParameterCount()];
            Class<?>[] params = ctor.getParameterTypes();
            for (int i = 0; i < params.length; i++) args[i] = params[i] == IEventBus.class ? modBus : params[i] == ModContainer.class ? container : params[i] == Dist.class ? dist : null;
            ctor.setAccessible(true); ctor.newInstance(args);
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Cannot construct mod " + type.getName(), e.getCause() != null ? e.getCause() : e); }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) continue;
            Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), (Class) event, e -> { try { method.invoke(null, e); } catch (ReflectiveOperationException ex) { throw new IllegalStateException(ex.getCause() != null ? ex.getCause() : ex); } });
        }
    }

    // Classes outside the host packages whose bytes name @Mod or @EventBusSubscriber.
    private static List<Class<?>> scan() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path path = Path.of(entry);
            roots.add(path);
            if (entry.endsWith(".jar") && Files.isRegularFile(path)) try (JarFile jar = new JarFile(path.toFile())) {
                var manifest = jar.getManifest(); String cp = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                if (cp != null) for (String ref : cp.split(" ")) if (!ref.isBlank()) try { roots.add(Path.of(java.net.URI.create(ref).isAbsolute() ? java.net.URI.create(ref) : path.getParent().toUri().resolve(ref))); } catch (Exception ignored) { }
            } catch (IOException ignored) { }
        }
        List<Class<?>> out = new ArrayList<>();
        byte[] mod = "Lnet/neoforged/fml/common/Mod;".getBytes(StandardCharsets.UTF_8), sub = "Lnet/neoforged/fml/common/EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);
        for (Path root : roots) {
            if (Files.isDirectory(root)) walk(root, root, mod, sub, out);
            else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) try (FileSystem fs = FileSystems.newFileSystem(root, Map.of())) { walk(fs.getPath("/"), fs.getPath("/"), mod, sub, out); } catch (IOException ignored) { }
        }
        return out;
    }
    private static void walk(Path base, Path root, byte[] mod, byte[] sub, List<Class<?>> out) {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = base.relativize(file).toString().replace('\\', '/');
                if (name.startsWith("net/minecraft/") || name.startsWith("net/neoforged/") || name.startsWith("com/") || name.startsWith("it/") || name.startsWith("org/") || name.contains("module-info")) continue;
                byte[] bytes = Files.readAllBytes(file);
                if (!contains(bytes, mod) && !contains(bytes, sub)) continue;
                try { out.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Main.class.getClassLoader())); } catch (ClassNotFoundException | LinkageError ignored) { }
            }
        } catch (IOException e) { throw new IllegalStateException("Cannot scan " + root, e); }
    }
    private static boolean contains(byte[] hay, byte[] needle) {
        outer: for (int i = 0; i + needle.length <= hay.length; i++) { for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer; return true; }
        return false;
    }
    private Main() {}
}
