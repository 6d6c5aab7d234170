/*
 * Wires the mod into NeoForge at construction time. It registers content, game rules, the
 * wishing-well tick listener and the server config. It then adds mod-bus listeners that give the
 * custom mobs their attribute sets and expose cache block entities as item containers. Game-test
 * suites are registered only when a JVM property asks for them.
 */
package camilo.treasure2you;

import camilo.treasure2you.entity.ArkCustodian;
import camilo.treasure2you.entity.CacheMimic;
import camilo.treasure2you.entity.SiteGuardian;
import camilo.treasure2you.verification.ExplorationGameTests;
import camilo.treasure2you.verification.GenerationGameTests;
import camilo.treasure2you.verification.ModGameTests;
import camilo.treasure2you.verification.TrialGameTests;
import camilo.treasure2you.verification.WagerGameTests;
import camilo.treasure2you.wager.WagerContent;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.transfer.item.WorldlyContainerWrapper;

@Mod(Treasure2You.MOD_ID)
public final class Treasure2You {
    public static final String MOD_ID = "treasure2you";
    /**
     * id builds identifiers under this namespace rather than MOD_ID, so the wishable tag, the
     * rarity tags and the well loot tables looked up through id all live under it.
     */
    public static final String ID = "avarune";

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }

    public Treasure2You(IEventBus bus, ModContainer container) {
        LegacyCompatibility.register(bus);
        Content.register(bus);
        GameRules.register();
        WellService.register();
        bus.addListener(Treasure2You::attributes);
        bus.addListener(Treasure2You::capabilities);
        container.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        // Boolean.getBoolean reads a JVM system property, so the game tests load only when the
        // game is launched with that property set to true.
        if (Boolean.getBoolean("treasure2you.tests")) {
            ModGameTests.register(bus); WagerGameTests.register(bus); TrialGameTests.register(bus); ExplorationGameTests.register(bus); GenerationGameTests.register(bus);
        }
    }

    private static void attributes(EntityAttributeCreationEvent e) {
        // Every registered mimic type gets an attribute set built from its own kind.
        Content.MIMICS.forEach((kind, type) -> e.put(type.get(), CacheMimic.attributes(kind).build()));
        e.put(WorldContent.BOUND_SOUL.get(), SiteGuardian.attributes(false).build());
        e.put(WorldContent.WOOD_GOLEM.get(), SiteGuardian.attributes(true).build());
        e.put(WagerContent.CUSTODIAN.get(), ArkCustodian.attributes().build());
    }

    private static void capabilities(RegisterCapabilitiesEvent e) {
        // The wrapper receives the queried side, so each face of the cache exposes the slots that
        // the side-aware container reports for it.
        e.registerBlockEntity(Capabilities.Item.BLOCK, Content.CACHE_ENTITY.get(), (cache, side) -> new WorldlyContainerWrapper(cache, side));
    }
}
