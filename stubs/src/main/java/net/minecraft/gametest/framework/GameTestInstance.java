// Plain stand-in for net.minecraft.gametest.framework.GameTestInstance; not the real API.
package net.minecraft.gametest.framework;

public abstract class GameTestInstance {
    public abstract void run(GameTestHelper helper);
}
