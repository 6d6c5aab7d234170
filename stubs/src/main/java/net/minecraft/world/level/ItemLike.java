// Plain stand-in for net.minecraft.world.level.ItemLike; not the real API.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
