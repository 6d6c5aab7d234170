package camilo.treasure2you.catalog;

import java.util.Locale;

/**
 * Rarity grades from lowest to highest; the order matters, since wells pick the first matching
 * rarity tag and lockpick chances are indexed by ordinal.
 */
public enum TreasureGrade {
    /**
     * Reordering shifts every lockpick chance index and the well rarity matching; add new grades
     * at their rank.
     */
    COMMON, UNCOMMON, SCARCE, RARE, EPIC, MYTHICAL;

    /** Tag and loot table paths use the lower-case name, e.g. rarity/scarce and wells/scarce. */
    public String path() {
        return name().toLowerCase(Locale.ROOT);
    }
}
