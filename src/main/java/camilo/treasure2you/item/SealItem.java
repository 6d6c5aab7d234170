package camilo.treasure2you.item;

import camilo.treasure2you.catalog.LockKind;

import net.minecraft.world.item.Item;

/** A lock item; using it on a cache with a free lock slot seals it with this kind. */
public final class SealItem extends Item {
    /**
     * The lock kind this item applies; fixed at construction.
     */
    public final LockKind kind;

    public SealItem(LockKind kind, Item.Properties properties) {
        super(properties);
        this.kind = kind;
    }
}
