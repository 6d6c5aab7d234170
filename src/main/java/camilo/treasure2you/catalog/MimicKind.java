package camilo.treasure2you.catalog;

import java.util.Locale;

/** Mimic forms; each belongs to a distinct cache, which names its spawn egg. */
public enum MimicKind {
    /**
     * Each mimic names a different cache, so CacheKind.mimic finds at most one.
     */
    WOOD(CacheKind.WOOD_CHEST),
    CRATE(CacheKind.CRATE_CHEST),
    MOLDY_CRATE(CacheKind.MOLDY_CRATE_CHEST),
    BARREL(CacheKind.BARREL_CHEST),
    PIRATE(CacheKind.PIRATE_CHEST),
    VIKING(CacheKind.VIKING_CHEST),
    CAULDRON(CacheKind.CAULDRON_CHEST),
    /**
     * CHEST belongs to IRONBOUND_CHEST, yet its path is still chest.
     */
    CHEST(CacheKind.IRONBOUND_CHEST),
    CARDBOARD(CacheKind.CARDBOARD_BOX),
    MILK_CRATE(CacheKind.MILK_CRATE);

    public final CacheKind cache;

    MimicKind(CacheKind cache) {
        this.cache = cache;
    }

    /** The entity id and texture name, e.g. moldy_crate. */
    public String path() {
        return name().toLowerCase(Locale.ROOT);
    }
}
