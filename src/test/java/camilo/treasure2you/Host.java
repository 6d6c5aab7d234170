package camilo.treasure2you;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;

/**
 * Starts the mod once per test run through the stand-in's own start (the client dist loads all the
 * server does plus the client registrations) and gives each test its own patch of the overworld.
 */
final class Host {
    static final Path RUN = Path.of("target/test-run");
    static final Main.Loaded LOADED;
    static final MinecraftServer SERVER;
    private static int sites;

    static {
        // Set before the mod loads so it is in place during startup.
        System.setProperty("treasure2you.tests", "true");
        LOADED = Main.load(Dist.CLIENT);
        // The shared world lives in target/test-run with seed 42. Other tests restart the server
        // and return to this same directory and seed.
        SERVER = Main.startServer(LOADED, RUN, 42L, MinecraftServer::new);
    }

    static ServerLevel level() {
        return SERVER.overworld();
    }

    /** A fresh 16x16 stone floor at y 63, far from every other site; the returned position is on it. */
    static synchronized BlockPos site() {
        // Sites are 100 blocks apart along x, the first at x 100. Synchronized so that two callers
        // never get the same number.
        BlockPos origin = new BlockPos(100 * ++sites, 64, 0);
        for (int x = -8; x < 8; x++) for (int z = -8; z < 8; z++) level().setBlock(origin.offset(x, -1, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        return origin;
    }

    static ServerPlayer player(BlockPos at) {
        ServerPlayer player = SERVER.getPlayerList().placeNewPlayer(level(), "Tester" + sites);
        // Centred on the block.
        player.setPos(at.getX() + .5, at.getY(), at.getZ() + .5);
        return player;
    }

    /** The player's right click on a block with what it holds in the main hand, as the server handles it. */
    static InteractionResult use(ServerPlayer player, BlockPos pos) {
        return player.gameMode.useItemOn(player, level(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    static void hold(ServerPlayer player, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    /**
     * Runs whole server ticks one after another.
     */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) SERVER.tick();
    }

    private Host() {
    }
}
