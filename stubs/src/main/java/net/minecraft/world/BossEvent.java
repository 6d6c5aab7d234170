// Plain stand-in for net.minecraft.world.BossEvent; not the real API.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

// Nothing is displayed, so name, progress and colour are not kept.
public abstract class BossEvent {
    public enum BossBarColor { BLUE, RED, GREEN, YELLOW, PURPLE }
    public enum BossBarOverlay { PROGRESS }
    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {}
    public void setName(Component name) {}
    public void setProgress(float progress) {}
    public void setColor(BossBarColor color) {}
}
