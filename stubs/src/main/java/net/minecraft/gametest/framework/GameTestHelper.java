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

// Positions are relative to the test's origin; assertions throw GameTestAssertException.
public class GameTestHelper {
    private final ServerLevel level; private final BlockPos origin; private boolean succeeded;
    public GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }
    public ServerLevel getLevel() { return level; }
    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative); }
    public void setBlock(BlockPos pos, Block block) { setBlock(pos, block.defaultBlockState()); }
    public void setBlock(BlockPos pos, BlockState state) { level.setBlock(absolutePos(pos), state, 3); }
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(absolutePos(pos)); }
    public <T extends BlockEntity> T getBlockEntity(BlockPos pos, Class<T> type) {
        BlockEntity found = level.getBlockEntity(absolutePos(pos));
        if (!type.isInstance(found)) throw new GameTestAssertException("Expected " + type.getSimpleName() + " at " + pos + ", found " + found);
        return type.cast(found);
    }
    public Player makeMockPlayer(GameType gameType) { ServerPlayer player = new ServerPlayer(level.getServer(), level, "test-mock-player"); player.setGameMode(gameType); BlockPos at = absolutePos(BlockPos.ZERO); player.setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5); return player; }
    public ServerPlayer makeMockServerPlayerInLevel() { ServerPlayer player = new ServerPlayer(level.getServer(), level, "test-mock-player"); BlockPos at = absolutePos(BlockPos.ZERO); player.setPos(at.getX() + 0.5, at.getY(), at.getZ() + 0.5); level.addFreshEntity(player); return player; }
    public void assertTrue(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }
    public void assertFalse(boolean condition, String message) { if (condition) throw new GameTestAssertException(message); }
    public <N> void assertValueEqual(N actual, N expected, String message) { if (!Objects.equals(actual, expected)) throw new GameTestAssertException("Expected " + message + " to be " + expected + ", but was " + actual); }
    public void fail(String message) { throw new GameTestAssertException(message); }
    public void succeed() { succeeded = true; }
}
