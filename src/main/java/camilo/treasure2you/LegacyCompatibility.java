/*
 * Mirrors every avarune registry key under treasure2you with the same path. Built-in registries
 * are watched while they are modified, and a callback catches entries added later. Every registry
 * is aliased again after tags update and before the server starts, which covers data-driven
 * registries. A built-in, required pack at the bottom position serves treasure2you resource
 * lookups from the mod's own avarune files, and structures are checked first under a compat
 * folder.
 */
package camilo.treasure2you;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.AbstractPackMetadataResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackMetadataResources;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.flag.FeatureFlagSet;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.registries.ModifyRegistriesEvent;
import net.neoforged.neoforge.registries.callback.AddCallback;

// Keeps identifiers and resources from the old treasure2you namespace resolving to avarune content.
public final class LegacyCompatibility {
    /**
     * Only the namespace changes, so avarune:x maps to treasure2you:x.
     */
    public static Identifier oldId(String path) {
        return Identifier.fromNamespaceAndPath("treasure2you", path);
    }

    /**
     * The builtins and packs listeners go on the given mod bus, and the tag and server-start
     * listeners go on the game bus.
     */
    public static void register(IEventBus bus) {
        bus.addListener(LegacyCompatibility::builtins);
        bus.addListener(LegacyCompatibility::packs);
        NeoForge.EVENT_BUS.addListener((TagsUpdatedEvent event) -> event.getRegistries().registries().forEach(entry -> aliasEntries(entry.value())));
        NeoForge.EVENT_BUS.addListener((ServerAboutToStartEvent event) -> event.getServer().registryAccess().registries().forEach(entry -> aliasEntries(entry.value())));
    }

    private static <T> void watch(Registry<T> registry) {
        // The callback covers entries added after watch runs, and aliasEntries covers those
        // already present.
        registry.addCallback((AddCallback<T>) (backing, index, key, value) -> {
            if (key.identifier().getNamespace().equals("avarune")) {
                backing.addAlias(oldId(key.identifier().getPath()), key.identifier());
            }
        });
        aliasEntries(registry);
    }

    private static void builtins(ModifyRegistriesEvent event) {
        event.getRegistries().forEach(LegacyCompatibility::watch);
    }

    /**
     * Entries from other namespaces are skipped, so only this mod's ids get aliases.
     */
    private static void aliasEntries(Registry<?> registry) {
        registry.keySet().stream()
                .filter(id -> id.getNamespace().equals("avarune"))
                .forEach(id -> registry.addAlias(oldId(id.getPath()), id));
    }

    private static void packs(AddPackFindersEvent event) {
        // PackSelectionConfig(true, BOTTOM, true) makes the pack required and fixed at the bottom,
        // so any other pack's files take precedence.
        Pack pack = new Pack(new PackLocationInfo(
                "avarune/save_compatibility",
                Component.literal("Avarune save compatibility"),
                PackSource.BUILT_IN,
                Optional.empty()), new Pack.ResourcesSupplier() {
            @Override
            public PackMetadataResources openMetadata(PackLocationInfo location) {
                return new LegacyResources(location);
            }

            @Override
            public Stream<PackResources> openResources(PackLocationInfo location, Pack.Metadata metadata) {
                return Stream.of(new LegacyResources(location));
            }
        }, new Pack.Metadata(Component.literal("Previous world identifiers"),
                PackCompatibility.COMPATIBLE, FeatureFlagSet.of(), List.of(), true),
                new PackSelectionConfig(true, Pack.Position.BOTTOM, true));
        event.addRepositorySource(sink -> sink.accept(pack));
    }

    /**
     * Answers only direct lookups of treasure2you ids by mapping them onto classpath files.
     * Listing finds nothing, so searches by folder see no entries from this pack.
     */
    private static final class LegacyResources extends AbstractPackMetadataResources implements PackResources {
        private LegacyResources(PackLocationInfo location) {
            super(location);
        }

        @Override
        public IoSupplier<InputStream> getRootResource(String... path) {
            // Only pack.mcmeta is served at the root, read from the jar root.
            return path.length == 1 && path[0].equals("pack.mcmeta") ? resource("/pack.mcmeta") : null;
        }

        @Override
        public IoSupplier<InputStream> getResource(PackType type, Identifier id) {
            // Any other namespace yields null, so this pack adds nothing outside treasure2you.
            if (!id.getNamespace().equals("treasure2you")) {
                return null;
            }
            // Server structures try the compat copy first, so treasure2you:structure/x.nbt reads
            // /compat/2.5/structure/x.nbt if it exists, or else /data/avarune/structure/x.nbt.
            if (type == PackType.SERVER_DATA && id.getPath().startsWith("structure/")) {
                IoSupplier<InputStream> structure = resource("/compat/2.5/" + id.getPath());
                if (structure != null) {
                    return structure;
                }
            }
            // Client assets map the same way, so treasure2you:textures/a.png reads
            // /assets/avarune/textures/a.png.
            return resource("/" + (type == PackType.SERVER_DATA ? "data" : "assets") + "/avarune/" + id.getPath());
        }

        @Override
        public Set<String> getNamespaces(PackType type) {
            // Reports treasure2you for both pack types, since getResource serves that namespace
            // for data and assets alike.
            return Set.of("treasure2you");
        }

        @Override
        public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        }

        @Override
        public void close() {
        }

        private static IoSupplier<InputStream> resource(String path) {
            URL resource = LegacyCompatibility.class.getResource(path);
            // Returns null for a missing file. The stream is opened only when the supplier is
            // called, and the caller closes it.
            return resource == null ? null : resource::openStream;
        }
    }

    private LegacyCompatibility() {
    }
}
