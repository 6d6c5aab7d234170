// Plain stand-in for net.minecraft.gametest.framework.GameTestHelper; not the real API.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// Game tests run only in the real game; this keeps their calls compiling.
public class GameTestHelper {
    private ServerLevel level;
    public ServerLevel getLevel() { return level; }
    public BlockPos absolutePos(BlockPos relative) { return relative; }
    public void setBlock(BlockPos pos, Block block) {}
    public void setBlock(BlockPos pos, BlockState state) {}
    public <T extends BlockEntity> T getBlockEntity(BlockPos pos, Class<T> type) { return null; }
    public Player makeMockPlayer(GameType gameType) { return null; }
    public ServerPlayer makeMockServerPlayerInLevel() { return null; }
    public void assertTrue(boolean condition, String message) {}
    public void assertFalse(boolean condition, String message) {}
    public <N> void assertValueEqual(N actual, N expected, String message) {}
    public void succeed() {}
}
