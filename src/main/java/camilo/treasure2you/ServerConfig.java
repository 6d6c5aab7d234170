/*
 * Builds the server ModConfigSpec once in a static block. It defines top-level mimic, map and
 * guardian toggles and chances, a wagers section, a keys section with a use count per breakable
 * key kind, and a lockpicks section with chance arrays for two key kinds. keyUses and keyChance
 * read the loaded values, and keyChance falls back to the key's own successChance for kinds with
 * no lockpick entries.
 */
package camilo.treasure2you;

import camilo.treasure2you.catalog.KeyKind;
import camilo.treasure2you.catalog.LockKind;

import java.util.EnumMap;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ServerConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.DoubleValue MIMIC_CHANCE;
    public static final ModConfigSpec.BooleanValue MIMICS_ENABLED;
    public static final ModConfigSpec.BooleanValue KEY_BREAKS;
    public static final ModConfigSpec.BooleanValue LOCK_DROPS;
    public static final ModConfigSpec.BooleanValue MAPS_ENABLED;
    public static final ModConfigSpec.DoubleValue MAP_CHANCE;
    public static final ModConfigSpec.BooleanValue GUARDIANS_ENABLED;
    public static final ModConfigSpec.BooleanValue WAGERS_ENABLED;
    public static final ModConfigSpec.DoubleValue WAGER_CHANCE;
    public static final ModConfigSpec.IntValue WAGER_SECONDS;
    /**
     * Only key kinds with positive default uses get an entry here.
     */
    private static final EnumMap<KeyKind, ModConfigSpec.IntValue> KEY_USES = new EnumMap<>(KeyKind.class);
    /**
     * Each array is indexed by LockKind.grade ordinal: PILFERERS has two entries and THIEFS three.
     */
    private static final EnumMap<KeyKind, ModConfigSpec.DoubleValue[]> PICK_CHANCES = new EnumMap<>(KeyKind.class);

    static {
        ModConfigSpec.Builder toml = new ModConfigSpec.Builder();
        MIMIC_CHANCE = toml.comment("Chance that a generated sealed cache becomes a mimic when unlocked. Zero disables ambushes.")
                .defineInRange("mimicChance", 0.12D, 0.0D, 1.0D);
        MIMICS_ENABLED = toml.define("mimicsEnabled", true);
        KEY_BREAKS = toml.define("keyBreaks", true);
        LOCK_DROPS = toml.define("lockDrops", true);
        MAPS_ENABLED = toml.define("mapsEnabled", true);
        MAP_CHANCE = toml.defineInRange("mapChance", 0.2D, 0.0D, 1.0D);
        GUARDIANS_ENABLED = toml.define("graveyardGuardiansEnabled", true);
        toml.push("wagers");
        WAGERS_ENABLED = toml.define("enabled", true);
        WAGER_CHANCE = toml.comment("Chance that a naturally generated treasure offers a wager instead of a normal opening.")
                .defineInRange("chance", 0.5D, 0.0D, 1.0D);
        // The default is 180 seconds, limited to 30 through 1800, and it applies per round.
        WAGER_SECONDS = toml.comment("Time limit for each of the five challenge rounds, in seconds.")
                .defineInRange("roundSeconds", 180, 30, 1800);
        toml.pop();
        toml.push("keys");
        for (KeyKind key : KeyKind.values()) {
            if (key.uses > 0) {
                // The entry is named "<path>Uses", so path "x" gives "xUses", with the kind's
                // default and a range of 1 to 32000.
                KEY_USES.put(key, toml.defineInRange(key.path() + "Uses", key.uses, 1, 32000));
            }
        }
        // pop() returns the builder, so leaving keys and entering lockpicks chain in one
        // statement.
        toml.pop().push("lockpicks");
        PICK_CHANCES.put(KeyKind.PILFERERS, new ModConfigSpec.DoubleValue[] {
                toml.defineInRange("pilferersCommon", 0.48D, 0.0D, 1.0D),
                toml.defineInRange("pilferersUncommon", 0.32D, 0.0D, 1.0D)
        });
        PICK_CHANCES.put(KeyKind.THIEFS, new ModConfigSpec.DoubleValue[] {
                toml.defineInRange("thiefsCommon", 0.60D, 0.0D, 1.0D),
                toml.defineInRange("thiefsUncommon", 0.45D, 0.0D, 1.0D),
                toml.defineInRange("thiefsScarce", 0.30D, 0.0D, 1.0D)
        });
        toml.pop();
        SPEC = toml.build();
    }

    public static int keyUses(KeyKind key) {
        // ONE returns 0 without a lookup. Any other kind relies on having positive default uses,
        // since only those have an entry.
        return key == KeyKind.ONE ? 0 : KEY_USES.get(key).get();
    }

    public static double keyChance(KeyKind key, LockKind lock) {
        if (!key.fits(lock)) {
            return 0.0D;
        }
        ModConfigSpec.DoubleValue[] values = PICK_CHANCES.get(key);
        // A grade with ordinal 1 and THIEFS reads thiefsUncommon (default 0.45). A kind absent
        // from PICK_CHANCES uses key.successChance(lock) instead.
        return values == null ? key.successChance(lock) : values[lock.grade.ordinal()].get();
    }

    private ServerConfig() {
    }
}
