// Plain stand-in for net.neoforged.neoforge.event.AnvilUpdateEvent; not the real API.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;

public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    private final ItemStack left, right;
    private final String name;
    private ItemStack output = ItemStack.EMPTY;
    private int xpCost, materialCost;
    /**
     * Drops player; NeoForge's event returns it from getPlayer.
     */
    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, int xpCost, Player player) { this.left = left; this.right = right; this.name = name; this.xpCost = xpCost; }
    public ItemStack getLeft() { return left; }
    public ItemStack getRight() { return right; }
    public String getName() { return name; }
    public void setOutput(ItemStack output) { this.output = output; }
    public void setXpCost(int xpCost) { this.xpCost = xpCost; }
    public void setMaterialCost(int materialCost) { this.materialCost = materialCost; }
    public ItemStack getOutput() { return output; }
    public int getXpCost() { return xpCost; }
    public int getMaterialCost() { return materialCost; }
}
