/*
 * Starts a client once, alongside the shared server, and checks its registrations: a model layer
 * set, a renderer for each of the mod's entity types, and a screen for each of its menu types. It
 * also presses the wager screen's risk button and checks that the server starts a round. Finally
 * it checks the custodian's charge render state and the eye patch armor model. The screen helper
 * builds a screen for a menu, lays it out at 427x240 and draws its background, so a screen that
 * fails to build or draw fails its test.
 */
package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.catalog.MimicKind;
import camilo.treasure2you.client.*;
import camilo.treasure2you.entity.ArkCustodian;
import camilo.treasure2you.wager.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo.LayerType;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class ClientTest {
    // Run once; the client has its own single-player server.
    static final Main.Registered CLIENT = Main.registerClient(Host.LOADED.modBus());
    static final Minecraft MC = new Minecraft(Host.RUN.toFile());
    static { MC.startSingleplayer(new IntegratedServer(Host.SERVER.getResourceManager(), Host.SERVER.registryAccess(), 7L)); }

    private static AbstractContainerScreen<?> screen(AbstractContainerMenu menu) {
        // The screen constructor is looked up by the menu's type.
        var screen = (AbstractContainerScreen<?>) ((MenuScreens.ScreenConstructor) CLIENT.screens().get(menu.getType())).create(menu, MC.player.getInventory(), Component.empty());
        screen.init(MC, 427, 240);
        screen.extractBackground(new GuiGraphicsExtractor(), 0, 0, 0);
        return screen;
    }

    private static <T> List<T> mod(Registry<T> registry) {
        // Keeps only entries whose key is in the mod's namespace.
        return registry.stream().filter(value -> registry.getKey(value).getNamespace().equals(Treasure2You.ID)).toList();
    }

    @Test
    void clientStartBuildsLayersRenderersAndScreens() {
        // One root layer per mimic kind, plus three more.
        assertEquals(MimicKind.values().length + 3, CLIENT.models().roots().size());
        mod(BuiltInRegistries.ENTITY_TYPE).forEach(type -> {
            // Every mod entity type needs a living-entity renderer that can extract state from a
            // fresh entity and animate its model with that state.
            var renderer = (LivingEntityRenderer) CLIENT.renderers().get(type);
            var state = (LivingEntityRenderState) renderer.createRenderState();
            renderer.extractRenderState(type.create(Host.level(), EntitySpawnReason.TRIGGERED), state, 0.5f);
            renderer.getModel().setupAnim(state);
        });
        var menus = mod(BuiltInRegistries.MENU);
        // Exactly eight mod menu types, each with a registered screen and no screen left over.
        assertEquals(8, menus.size());
        assertEquals(Set.copyOf(menus), CLIENT.screens().keySet());
        for (MenuType<?> type : menus) {
            var data = new RegistryFriendlyByteBuf(Host.SERVER.registryAccess());
            // The wager menu reads a block position from its extra data. The others read a varint,
            // given -1 here.
            if (type == WagerContent.MENU.get()) data.writeBlockPos(BlockPos.ZERO); else data.writeVarInt(-1);
            screen(type.create(1, MC.player.getInventory(), data));
        }
    }

    @Test
    void wagerScreenRiskStartsRoundOnServer() {
        var level = MC.getSingleplayerServer().overworld();
        var pos = BlockPos.ZERO;
        // betweenClosed is inclusive, so this lays a 17x17 stone floor one block below the ark.
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-8, -1, -8), pos.offset(8, -1, 8))) level.setBlock(p, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(pos, WagerContent.ARK.get().defaultBlockState(), Block.UPDATE_ALL);
        var ark = (WagerBlockEntity) level.getBlockEntity(pos);
        var player = (ServerPlayer) MC.player;
        player.setPos(0.5, 0, -1.5);
        // Right-clicking the ark opens its menu on the server, and the screen is then built over
        // that menu.
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        var screen = screen(player.containerMenu);
        String risk = Component.translatable("wager.treasure2you.button.risk").getString();
        // Presses every button whose label matches the translated risk text. The server tick that
        // follows handles the press.
        screen.children().stream().map(Button.class::cast).filter(b -> b.getMessage().getString().equals(risk)).forEach(Button::onPress);
        MC.getSingleplayerServer().tick();
        assertEquals(WagerBlockEntity.Phase.ACTIVE, ark.phase());
        // An active round with enemies still left means the press started a round.
        assertTrue(ark.remainingEnemies() > 0);
    }

    @Test
    void custodianChargeProgressAndEyePatchLayer() {
        BlockPos site = Host.site();
        // The custodian is bound to the site and targets a player there. It is added to the level
        // so the server ticks drive it.
        var boss = WagerContent.CUSTODIAN.get().create(Host.level(), EntitySpawnReason.TRIGGERED);
        boss.setPos(site.getX() + .5, site.getY(), site.getZ() + 2);
        boss.bind(site);
        boss.setTarget(Host.player(site));
        Host.level().addFreshEntity(boss);
        var renderer = (CustodianRenderer) CLIENT.renderers().get(WagerContent.CUSTODIAN.get());
        var state = renderer.createRenderState();
        try {
            // After 45 ticks the windup starts with progress 0. After 35 more, at partial tick 1,
            // progress has reached 1. The finally removes the boss so it cannot act in later tests
            // on the same level.
            Host.tick(45);
            renderer.extractRenderState(boss, state, 0);
            assertTrue(state.action == ArkCustodian.WINDUP && state.chargeProgress == 0f);
            Host.tick(35);
            renderer.extractRenderState(boss, state, 1);
            assertEquals(1f, state.chargeProgress, 1e-6);
        } finally { boss.discard(); }
        var stack = new ItemStack(Content.item("eye_patch"));
        var patch = CLIENT.items().get(stack.getItem());
        // The eye patch returns its own model for the humanoid layer and hands back the given
        // model for leggings.
        assertInstanceOf(EyePatchModel.class, patch.getHumanoidArmorModel(stack, LayerType.HUMANOID, renderer.getModel()));
        assertSame(renderer.getModel(), patch.getHumanoidArmorModel(stack, LayerType.HUMANOID_LEGGINGS, renderer.getModel()));
    }
}
