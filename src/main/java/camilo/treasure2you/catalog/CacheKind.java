package camilo.treasure2you.catalog;

import java.util.Locale;

/**
 * Treasure containers, one block each under path(). Ten of them have a mimic form; the rest
 * never awaken.
 */
public enum CacheKind {
    /**
     * Each kind gives its layout and lock slot count; slots follows from the layout, e.g. STANDARD
     * is 3 by 9 = 27.
     */
    WOOD_CHEST(StorageLayout.STANDARD, 2),
    CRATE_CHEST(StorageLayout.STANDARD, 1),
    MOLDY_CRATE_CHEST(StorageLayout.STANDARD, 1),
    IRONBOUND_CHEST(StorageLayout.STANDARD, 2),
    PIRATE_CHEST(StorageLayout.STANDARD, 2),
    BARREL_CHEST(StorageLayout.STANDARD, 1),
    IRON_STRONGBOX(StorageLayout.STRONGBOX, 2),
    GOLD_STRONGBOX(StorageLayout.STRONGBOX, 2),
    SAFE(StorageLayout.STRONGBOX, 3),
    DREAD_PIRATE_CHEST(StorageLayout.STANDARD, 3),
    /**
     * COMPRESSOR's 4 by 13 grid holds 52 slots.
     */
    COMPRESSOR_CHEST(StorageLayout.COMPRESSOR, 2),
    /** Two blocks tall: the block above is its CacheTopBlock. */
    WITHER_CHEST(StorageLayout.WARDROBE, 3),
    /**
     * SKULL's 3 by 3 grid holds 9 slots.
     */
    SKULL_CHEST(StorageLayout.SKULL, 1),
    GOLDEN_SKULL_CHEST(StorageLayout.SKULL, 2),
    CRYSTAL_SKULL_CHEST(StorageLayout.SKULL, 3),
    CAULDRON_CHEST(StorageLayout.STANDARD, 2),
    SPIDER_CHEST(StorageLayout.STANDARD, 2),
    VIKING_CHEST(StorageLayout.STANDARD, 2),
    CARDBOARD_BOX(StorageLayout.STANDARD, 1),
    MILK_CRATE(StorageLayout.STANDARD, 1),
    WITCH_CHEST(StorageLayout.STANDARD, 2),
    /** Its single lock slot always holds BONE; a bone key opens and closes it. */
    BONE_CHEST(StorageLayout.STANDARD, 1),
    INFERNAL_CHEST(StorageLayout.STANDARD, 3),
    CELESTIAL_CHEST(StorageLayout.STANDARD, 3);

    public final int slots;
    public final int lockSlots;
    private final StorageLayout layout;

    CacheKind(StorageLayout layout, int lockSlots) {
        this.layout = layout;
        this.slots = layout.slots;
        this.lockSlots = lockSlots;
    }

    public String path() {
        // Locale.ROOT keeps the id the same whatever the default locale is.
        return name().toLowerCase(Locale.ROOT);
    }

    public StorageLayout layout() {
        return layout;
    }

    /**
     * The mimic whose cache is this kind, or null. Looked up on call, so the two enums do not
     * initialise each other.
     */
    public MimicKind mimic() {
        // A linear scan over the ten mimics. Each mimic has a distinct cache, so at most one
        // matches.
        for (MimicKind kind : MimicKind.values()) if (kind.cache == this) return kind;
        return null;
    }
}
