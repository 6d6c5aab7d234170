/*
 * Display-only container menu for a wager block. It has 27 locked slots that preview one page of
 * the block's rewards, plus 14 synced integers carrying the block's state to the client. On the
 * server, broadcastChanges re-reads the block before syncing, and the client reads the values
 * through the accessors. Buttons send command() codes that clickMenuButton decodes and checks
 * against the live block before it claims, risks, cycles the pact or turns the page. Without a
 * block entity, refresh and clicks do nothing and all values come from synced data.
 */
package camilo.treasure2you.wager;

import camilo.treasure2you.ServerConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class WagerMenu extends AbstractContainerMenu {
	public static final int PAGE_SIZE = 27;
	private final WagerBlockEntity ark;
	private final Player viewer;
	private final BlockPos pos;
	private final SimpleContainer preview = new SimpleContainer(PAGE_SIZE);
	/**
	 * Index layout: 0 phase, 1 rounds completed, 2 enemies left, 3 seconds left, 4 page, 5 page
	 * count, 6 total item count, 7 viewer may decide, 8 next wave size, 9 round seconds, 10 risk
	 * allowed, 11 theme, 12 pact, 13 choice revision.
	 */
	private final ContainerData data = new SimpleContainerData(14);
	private int page;

	public WagerMenu(final int id, final Inventory inventory, final BlockPos pos, final WagerBlockEntity ark) {
		super(WagerContent.MENU.get(), id);
		this.ark = ark;
		viewer = inventory.player;
		this.pos = pos.immutable();
		for (var i = 0; i < PAGE_SIZE; i++)
			addSlot(new Slot(preview, i, 79 + i % 9 * 18, 112 + i / 9 * 18) {
				@Override
				public boolean mayPickup(final Player player) {
					return false;
				}

				@Override
				public boolean mayPlace(final ItemStack stack) {
					return false;
				}
			});
		addDataSlots(data);
		refresh();
	}

	public int phase() {
		return data.get(0);
	}
	public int completed() {
		return data.get(1);
	}
	public int enemies() {
		return data.get(2);
	}
	public int seconds() {
		return data.get(3);
	}
	public int page() {
		return data.get(4);
	}
	public int pages() {
		// Reports at least one page, even before the first sync arrives.
		return Math.max(1, data.get(5));
	}
	public int totalItems() {
		return data.get(6);
	}
	public boolean canDecide() {
		return data.get(7) == 1 && (phase() == WagerBlockEntity.Phase.OFFER.ordinal() || phase() == WagerBlockEntity.Phase.CHOICE.ordinal());
	}
	public int nextEnemies() {
		return data.get(8);
	}
	public int roundSeconds() {
		return data.get(9);
	}
	public boolean canRisk() {
		// Risking also needs rounds left and the server-computed flag at index 10.
		return canDecide() && completed() < WagerBlockEntity.MAX_ROUNDS && data.get(10) == 1;
	}

	public WagerTheme theme() {
		// The clamp keeps a bad synced ordinal from indexing outside the enum.
		return WagerTheme.values()[Math.clamp(data.get(11), 0, WagerTheme.values().length - 1)];
	}

	public WagerPact pact() {
		return WagerPact.values()[Math.clamp(data.get(12), 0, WagerPact.values().length - 1)];
	}

	// Packs the expected state with the action so clicks on a stale screen are rejected.
	public int command(final int action) {
		// Example: revision 2, completed 1, phase 1, action 1 gives (60 + 5 + 1) * 8 + 1 = 529;
		// the server takes 529 % 8 = 1 as the action and 529 / 8 = 66 as the state to compare.
		return (data.get(13) * 30 + completed() * 5 + phase()) * 8 + action;
	}

	private void refresh() {
		if (ark == null)
			return;
		final List<ItemStack> rewards = ark.rewards();
		// Ceiling division: 28 rewards give (28 + 26) / 27 = 2 pages, and no rewards still give 1.
		final var pages = Math.max(1, (rewards.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		// Pulls the page back in range after a page button steps past either end or the rewards
		// shrink.
		page = Math.clamp(page, 0, pages - 1);
		for (var i = 0; i < PAGE_SIZE; i++) {
			final var index = page * PAGE_SIZE + i;
			preview.setItem(i, index < rewards.size() ? rewards.get(index) : ItemStack.EMPTY);
		}
		data.set(0, ark.phase().ordinal());
		data.set(1, ark.completed());
		data.set(2, ark.remainingEnemies());
		data.set(3, ark.secondsLeft());
		data.set(4, page);
		data.set(5, pages);
		// Sums stack sizes, so two stacks of 16 report 32.
		data.set(6, rewards.stream().mapToInt(ItemStack::getCount).sum());
		data.set(7, ark.availableFor(viewer) ? 1 : 0);
		data.set(11, ark.theme().ordinal());
		data.set(12, ark.pact().ordinal());
		data.set(13, ark.choiceRevision());
		// Indices 8 to 10 are only computed on the server; elsewhere they keep their synced
		// values.
		if (viewer.level() instanceof final ServerLevel server) {
			data.set(8, WagerWaves.enemyCount(server, pos, viewer, ark.completed() + 1));
			data.set(9, ark.roundSeconds());
			// Risk needs wagers enabled in the config, a non-peaceful world, and the viewer not
			// mid-round at another block.
			data.set(10, ServerConfig.WAGERS_ENABLED.get() && server.getDifficulty() != Difficulty.PEACEFUL && !WagerEvents.busy(viewer, ark) ? 1 : 0);
		}
	}

	@Override
	public void broadcastChanges() {
		refresh();
		super.broadcastChanges();
	}

	@Override
	public boolean clickMenuButton(final Player player, final int command) {
		if (ark == null || command < 0 || !stillValid(player))
			return false;
		final int action = command % 8;
		// A mismatch means the screen was built from an older state, so the click is dropped
		// without acting.
		if (command / 8 != ark.choiceRevision() * 30 + ark.completed() * 5 + ark.phase().ordinal())
			return false;
		final boolean result;
		if (action == 0) result = ark.claim(player);
		else if (action == 1) result = ark.risk(player);
		else if (action == 2 || action == 3) { page += action == 2 ? -1 : 1; result = true; }
		else if (action == 4) result = ark.cyclePact(player);
		else return false;
		refresh();
		broadcastChanges();
		// A successful risk closes the screen so the player can fight the wave.
		if (result && action == 1) player.closeContainer();
		return result;
	}

	@Override
	public boolean stillValid(final Player player) {
		// The block at pos must still be a wager block, the same instance when one was bound, and
		// within 8 blocks of its centre (64 squared).
		return player.level().getBlockEntity(pos) instanceof final WagerBlockEntity live && live == (ark != null ? ark : live) && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64;
	}

	@Override
	public ItemStack quickMoveStack(final Player player, final int index) {
		// Shift-clicking moves nothing.
		return ItemStack.EMPTY;
	}

	@Override
	public void clicked(final int slot, final int button, final ContainerInput input, final Player player) {
		// This container is display-only; all clicks are ignored.
	}
}
