package camilo.treasure2you.client;

import camilo.treasure2you.wager.WagerBlockEntity;
import camilo.treasure2you.wager.WagerMenu;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * The ark's briefing: theme, rounds, the next wave and its deadline, the pact and the staked
 * rewards, with buttons that send the menu's packed commands.
 */
public final class WagerScreen extends AbstractContainerScreen<WagerMenu> {
    /**
     * The buttons' active flags are refreshed on every containerTick.
     */
    private Button claim, risk, pact, previous, next;

    public WagerScreen(WagerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The reward preview is 9 by 3 slots from x 79, y 112; 7 pixels of rim close it.
        this.imageWidth = 79 + 9 * 18 + 7;
        // Worked out, the panel is 79 + 162 + 7 = 248 pixels wide and 112 + 54 + 7 = 173 tall.
        this.imageHeight = 112 + 3 * 18 + 7;
    }

    @Override
    protected void init() {
        super.init();
        // Action ids 0, 1 and 4 here and 2 and 3 on the arrows are what menu.command packs. The
        // buttons stack at y 112, 134 and 156, left of the preview.
        claim = addRenderableWidget(button("claim", 0, 8, 112, 64));
        risk = addRenderableWidget(button("risk", 1, 8, 134, 64));
        pact = addRenderableWidget(button("pact", 4, 8, 156, 64));
        previous = addRenderableWidget(Button.builder(Component.literal("<"), b -> send(2))
                .bounds(leftPos + 79, topPos + 92, 18, 16).build());
        next = addRenderableWidget(Button.builder(Component.literal(">"), b -> send(3))
                .bounds(leftPos + 79 + 8 * 18, topPos + 92, 18, 16).build());
        // Run once here so the buttons start with the right active state. Buttons are built active
        // and would stay clickable until the first tick.
        containerTick();
    }

    private Button button(String name, int action, int x, int y, int width) {
        return Button.builder(Component.translatable("wager.treasure2you.button." + name), b -> send(action))
                .bounds(leftPos + x, topPos + y, width, 18).build();
    }

    /** The command is packed from the state this screen last saw, so a stale click is refused. */
    private void send(int action) {
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, menu.command(action));
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Buttons follow the synced data: deciding needs ownership and a decision phase, risking
        // also a round left, and pacts can only change before the last round.
        claim.active = menu.canDecide();
        risk.active = menu.canRisk();
        pact.active = menu.canDecide() && menu.completed() < WagerBlockEntity.MAX_ROUNDS;
        // Pages are 0-based. With 0 or 1 pages both arrows stay off.
        previous.active = menu.page() > 0;
        next.active = menu.page() + 1 < menu.pages();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        // An outer frame, then an inner panel inset 2 pixels.
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF2A2438);
        g.fill(leftPos + 2, topPos + 2, leftPos + imageWidth - 2, topPos + imageHeight - 2, 0xFF171E29);
        // Each slot gets an 18-pixel cell from x - 1 to x + 17 around its 16-pixel item.
        for (Slot slot : menu.slots) g.fill(leftPos + slot.x - 1, topPos + slot.y - 1, leftPos + slot.x + 17, topPos + slot.y + 17, 0xFF3C4658);
        int x = leftPos + 8, y = topPos + 8;
        // Clamped, so a synced value outside the enum picks the first or last phase instead of
        // throwing.
        String phase = WagerBlockEntity.Phase.values()[Math.clamp(menu.phase(), 0, WagerBlockEntity.Phase.values().length - 1)]
                .name().toLowerCase(Locale.ROOT);
        g.text(font, title, x, y, 0xFFF2D494, false);
        g.text(font, Component.translatable("wager.treasure2you.phase." + phase), x, y + 12, 0xFF8CD4C4, false);
        g.text(font, Component.translatable("wager.treasure2you.screen.theme", Component.translatable(menu.theme().translation())), x, y + 24, 0xFFE8EBE3, false);
        g.text(font, Component.translatable("wager.treasure2you.screen.rounds", menu.completed(), WagerBlockEntity.MAX_ROUNDS), x, y + 36, 0xFFE8EBE3, false);
        // A running round shows what is left of it; between rounds the briefing for the next one.
        g.text(font, menu.phase() == WagerBlockEntity.Phase.ACTIVE.ordinal()
                ? Component.translatable("wager.treasure2you.screen.active", menu.enemies(), menu.seconds())
                : Component.translatable("wager.treasure2you.screen.next", menu.nextEnemies(), menu.roundSeconds()), x, y + 48, 0xFFE8EBE3, false);
        g.text(font, Component.translatable("wager.treasure2you.screen.pact", Component.translatable(menu.pact().translation())), x, y + 60, 0xFF9EB8CD, false);
        g.text(font, Component.translatable("wager.treasure2you.screen.rewards", menu.totalItems()), x, y + 72, 0xFFF2D494, false);
        // Shown 1-based, between the two arrows.
        g.text(font, Component.translatable("wager.treasure2you.screen.page", menu.page() + 1, menu.pages()), leftPos + 79 + 24, topPos + 96, 0xFF9EB8CD, false);
    }
}
