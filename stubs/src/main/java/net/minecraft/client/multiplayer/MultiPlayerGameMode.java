// Plain stand-in for net.minecraft.client.multiplayer.MultiPlayerGameMode; not the real API.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record MultiPlayerGameMode(Minecraft minecraft) {
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        Player player = minecraft.player;
        // The server-side handling runs directly on the integrated server here, instead of sending
        // a packet as Minecraft does.
        minecraft.getSingleplayerServer().execute(() -> {
            AbstractContainerMenu menu = player.containerMenu;
            if (!player.isSpectator() && menu.containerId == containerId && menu.stillValid(player) && menu.clickMenuButton(player, buttonId)) menu.broadcastChanges();
        });
    }
}
