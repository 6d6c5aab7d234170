package camilo.treasure2you.world;

import camilo.treasure2you.Treasure2You;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/** Exploration maps found in opened caches: each marks the nearest of the mod's structures. */
public final class ExplorationMaps {
    /** Search radius in chunks. */
    private static final int RADIUS = 100;

    /**
     * The nearest structure of the avarune namespace to from, or null; aliases are not listed in
     * the registry's keys, so each site is considered once.
     */
    public static BlockPos nearest(ServerLevel level, BlockPos from) {
        Registry<Structure> registry = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        // Only keys in the mod's namespace are kept, and each one is resolved to its registry
        // holder.
        List<Holder<Structure>> sites = registry.keySet().stream().filter(id -> id.getNamespace().equals(Treasure2You.ID))
                .<Holder<Structure>>map(id -> registry.getOrThrow(ResourceKey.create(Registries.STRUCTURE, id))).toList();
        // An empty list returns null without searching. Otherwise null means no site was found
        // within 100 chunks, which is 1600 blocks.
        return sites.isEmpty() ? null : level.findNearestMapStructure(HolderSet.direct(sites), from, RADIUS, false);
    }

    /** A filled map centred on the nearest site with a red cross on it, or EMPTY when none is found. */
    public static ItemStack locate(ServerLevel level, BlockPos from) {
        BlockPos site = nearest(level, from);
        if (site == null) return ItemStack.EMPTY;
        // A scale 2 map covers 512 by 512 blocks, which is 128 times 2 squared. The two true flags
        // turn on position tracking and unlimited tracking.
        ItemStack map = MapItem.create(level, site.getX(), site.getZ(), (byte) 2, true, true);
        MapItemSavedData.addTargetDecoration(map, site, "+", MapDecorationTypes.RED_X);
        // ITEM_NAME sets the base name, so a player can still rename the map.
        map.set(DataComponents.ITEM_NAME, Component.translatable("item.treasure2you.exploration_map"));
        return map;
    }

    private ExplorationMaps() {}
}
