package camilo.treasure2you.catalog;

import java.util.Locale;

/**
 * Storage grids for FlexMenu: storage is drawn from y 23, the player inventory 13 pixels below
 * it, and the screen is at least the 176 pixels of a vanilla chest wide.
 */
public enum StorageLayout {
    /**
     * Nine columns give 9 * 18 + 14 = 176, exactly the minimum width.
     */
    STANDARD(3, 9),
    /** 14 slots, so the hotbar of its menu starts at slot 14 + 27 = 41. */
    KEY_RING(2, 7),
    POUCH(2, 6),
    STRONGBOX(3, 5),
    SKULL(3, 3),
    WARDROBE(6, 9),
    /**
     * Thirteen columns give 13 * 18 + 14 = 248 wide.
     */
    COMPRESSOR(4, 13);

    public final int rows;
    public final int columns;
    public final int slots;

    StorageLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.slots = rows * columns;
    }

    /** Also the menu type id. */
    public String path() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** 18 pixels per column plus a 7-pixel border each side, never narrower than 176. */
    public int width() {
        return Math.max(176, columns * 18 + 14);
    }

    /** Left edge of the storage grid, centred like the player grid. */
    public int storageX() {
        // KEY_RING: (176 - 126) / 2 = 25. Integer division drops an odd pixel.
        return (width() - columns * 18) / 2;
    }

    /** Top of the three main player rows; the hotbar sits 58 pixels lower. */
    public int inventoryY() {
        // STANDARD: 23 + 3 * 18 + 13 = 90.
        return 23 + rows * 18 + 13;
    }
}
