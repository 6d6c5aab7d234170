// Plain stand-in for net.minecraft.world.BossEvent; not the real API.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
    private final UUID id;
    protected Component name;
    protected float progress = 1F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.id = id; this.name = name; this.color = color; this.overlay = overlay; }
    public UUID getId() { return id; }
    public Component getName() { return name; }
    public void setName(Component name) { this.name = name; }
    public void setProgress(float progress) { this.progress = progress; }
    public void setColor(BossBarColor color) { this.color = color; }
}
