// Plain stand-in for net.minecraft.gametest.framework.GameTestAssertException; not the real API.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {
    public GameTestAssertException(String message) { super(message); }
}
