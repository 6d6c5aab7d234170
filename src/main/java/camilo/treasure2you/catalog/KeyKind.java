package camilo.treasure2you.catalog;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * Keys and lockpicks. A key always opens the locks it fits; a lockpick fits every lock below a
 * grade and succeeds only by chance, one chance per grade (ServerConfig may override them).
 */
public enum KeyKind {
    /** The master key: fits every lock, never wears out and never breaks. */
    ONE(0, false, false, EnumSet.allOf(LockKind.class)),
    /**
     * Each key gives its uses, whether it breaks, whether ember burns it, and the locks it fits.
     */
    WOOD(5, true, true, EnumSet.of(LockKind.WOOD)),
    STONE(10, true, false, EnumSet.of(LockKind.STONE)),
    IRON(15, false, false, EnumSet.of(LockKind.IRON)),
    GOLD(15, false, false, EnumSet.of(LockKind.GOLD)),
    EMBER(20, false, false, EnumSet.of(LockKind.EMBER)),
    DIAMOND(25, false, false, EnumSet.of(LockKind.DIAMOND)),
    EMERALD(25, false, false, EnumSet.of(LockKind.EMERALD)),
    RUBY(30, false, false, EnumSet.of(LockKind.RUBY)),
    SAPPHIRE(30, false, false, EnumSet.of(LockKind.SAPPHIRE)),
    /** Opens every gem lock. */
    JEWELLED(50, false, false, EnumSet.of(LockKind.DIAMOND, LockKind.EMERALD, LockKind.RUBY, LockKind.SAPPHIRE)),
    WITHER(20, false, false, EnumSet.of(LockKind.WITHER)),
    /** Opens the plain locks up to gold. */
    SKELETON(20, false, false, EnumSet.of(LockKind.WOOD, LockKind.STONE, LockKind.IRON, LockKind.GOLD)),
    BONE(10, false, true, EnumSet.of(LockKind.BONE)),
    /** Lockpicks: chances by lock grade, matching the ServerConfig defaults. */
    PILFERERS(10, 0.48D, 0.32D),
    /**
     * Three chances reach SCARCE. RARE and EPIC have none, so no lockpick fits those locks.
     */
    THIEFS(20, 0.60D, 0.45D, 0.30D);

    /** Durability in uses; 0 only for ONE, which has no durability. */
    public final int uses;
    /** A breakable key breaks on a failed or wrong attempt while ServerConfig.KEY_BREAKS holds. */
    public final boolean breakable;
    private final boolean burns;
    private final Set<LockKind> opens;
    private final double[] pickChances;

    KeyKind(int uses, boolean breakable, boolean burns, Set<LockKind> opens) {
        this.uses = uses;
        this.breakable = breakable;
        this.burns = burns;
        this.opens = opens;
        // A null chance array marks a key; fits and path test it.
        this.pickChances = null;
    }

    KeyKind(int uses, double... pickChances) {
        this.uses = uses;
        // A lockpick is always breakable. Its empty lock set is never consulted, because fits goes
        // by grade instead.
        this.breakable = true;
        this.burns = false;
        this.opens = EnumSet.noneOf(LockKind.class);
        this.pickChances = pickChances;
    }

    /** The item id, e.g. iron_key; lockpicks are named pilferers_lockpick and thiefs_lockpick. */
    public String path() {
        return name().toLowerCase(Locale.ROOT) + (pickChances == null ? "_key" : "_lockpick");
    }

    /** False for an empty slot; a lockpick fits every lock whose grade has a chance. */
    public boolean fits(LockKind lock) {
        if (lock == null) return false;
        // RARE has ordinal 3 and THIEFS has three chances, so 3 < 3 fails and a rare lock never
        // fits a pick.
        return pickChances == null ? opens.contains(lock) : lock.grade.ordinal() < pickChances.length;
    }

    /** The built-in chance to open a lock: 1 for a fitting key, the grade's chance for a pick. */
    public double successChance(LockKind lock) {
        if (!fits(lock)) return 0.0D;
        // fits already bounded the ordinal, so this array read stays in range.
        return pickChances == null ? 1.0D : pickChances[lock.grade.ordinal()];
    }

    /** A picked lock is forced and destroyed, so it does not drop as an item. */
    public boolean destroys(LockKind lock) {
        // A key never destroys a lock, not even one it fits.
        return pickChances != null && fits(lock);
    }

    /** Wooden and bone keys burn on ember locks; a bone key breaks on nothing else. */
    public boolean burnedByEmber() {
        return burns;
    }
}
