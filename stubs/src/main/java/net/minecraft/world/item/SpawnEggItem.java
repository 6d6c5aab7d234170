// Plain stand-in for net.minecraft.world.item.SpawnEggItem; not the real API.
package net.minecraft.world.item;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) { super(properties); }
}
