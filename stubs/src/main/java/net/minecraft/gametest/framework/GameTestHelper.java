// Plain stand-in for net.minecraft.gametest.framework.GameTestHelper; not the real API.
package net.minecraft.gametest.framework;

import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// One test's view of the level: positions are relative to its origin; a failed assertion throws its message.
public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private boolean succeeded;
    public GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }
    public ServerLevel getLevel() { return level; }
    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative.getX(), relative.getY(), relative.getZ()); }
    public void setBlock(BlockPos pos, Block block) { setBlock(pos, block.defaultBlockState()); }
    public void setBlock(BlockPos pos, BlockState state) { level.setBlock(absolutePos(pos), state, 3); }
    public <T extends BlockEntity> T getBlockEntity(BlockPos pos, Class<T> type) { return type.cast(level.getBlockEntity(absolutePos(pos))); }
    /**
     * Returns a server player placed in the level here; Minecraft builds a separate mock Player
     * instead.
     */
    public Player makeMockPlayer(GameType gameType) { ServerPlayer player = makeMockServerPlayerInLevel(); player.setGameMode(gameType); return player; }
    public ServerPlayer makeMockServerPlayerInLevel() {
        ServerPlayer player = level.getServer().getPlayerList().placeNewPlayer(level, "test-mock-player");
        player.snapTo(origin.getX() + .5, origin.getY(), origin.getZ() + .5);
        return player;
    }
    /**
     * Throws IllegalStateException here; Minecraft throws its own GameTestAssertException.
     */
    public void assertTrue(boolean condition, String message) { if (!condition) throw new IllegalStateException(message); }
    public void assertFalse(boolean condition, String message) { assertTrue(!condition, message); }
    public <N> void assertValueEqual(N actual, N expected, String message) { assertTrue(Objects.equals(actual, expected), message + ": expected " + expected + ", got " + actual); }
    public void succeed() { succeeded = true; }
    public boolean succeeded() { return succeeded; }
}
