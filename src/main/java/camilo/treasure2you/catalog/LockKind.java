package camilo.treasure2you.catalog;

import java.util.Locale;

/** Locks that seal a cache; each kind has a grade and an item named {@code <path>_lock}. */
public enum LockKind {
    /**
     * The grade sets which lockpicks fit and at what chance.
     */
    WOOD(TreasureGrade.COMMON),
    STONE(TreasureGrade.COMMON),
    IRON(TreasureGrade.UNCOMMON),
    GOLD(TreasureGrade.SCARCE),
    EMBER(TreasureGrade.SCARCE),
    DIAMOND(TreasureGrade.RARE),
    EMERALD(TreasureGrade.RARE),
    WITHER(TreasureGrade.RARE),
    /** The fixed lock of the bone chest; rare, so no lockpick fits it. */
    BONE(TreasureGrade.RARE),
    RUBY(TreasureGrade.EPIC),
    SAPPHIRE(TreasureGrade.EPIC);

    public final TreasureGrade grade;

    LockKind(TreasureGrade grade) {
        this.grade = grade;
    }

    public String path() {
        // Also the saved form, so parse must stay its inverse.
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Reads a saved path back; empty lock slots are saved as "" and, like unknown paths, give
     * null.
     */
    public static LockKind parse(String path) {
        // A null path also gives null, since equals(null) is false.
        for (LockKind kind : values()) if (kind.path().equals(path)) return kind;
        return null;
    }
}
