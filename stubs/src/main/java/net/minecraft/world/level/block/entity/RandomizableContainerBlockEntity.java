// Plain stand-in for net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity; not the real API.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.phys.Vec3;

public abstract class RandomizableContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected ResourceKey<LootTable> lootTable;
    protected long lootTableSeed;
    private Component name;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    protected abstract NonNullList<ItemStack> getItems();
    protected abstract Component getDefaultName();
    protected abstract AbstractContainerMenu createMenu(int id, Inventory inventory);

    public ResourceKey<LootTable> getLootTable() { return lootTable; }
    public void setLootTable(ResourceKey<LootTable> table) { lootTable = table; }
    public void setLootTable(ResourceKey<LootTable> table, long seed) { lootTable = table; lootTableSeed = seed; }
    protected boolean tryLoadLootTable(ValueInput input) {
        lootTable = input.getString("LootTable").map(Identifier::tryParse).map(id -> ResourceKey.create(Registries.LOOT_TABLE, id)).orElse(null);
        lootTableSeed = input.getLongOr("LootTableSeed", 0L);
        return lootTable != null;
    }
    protected boolean trySaveLootTable(ValueOutput output) {
        if (lootTable == null) return false;
        output.putString("LootTable", lootTable.identifier().toString()); output.putLong("LootTableSeed", lootTableSeed);
        return true;
    }
    // Rolls the pending table once into random empty slots; the key is cleared before rolling.
    public void unpackLootTable(Player player) {
        if (lootTable == null || !(level instanceof ServerLevel server)) return;
        LootTable table = server.getServer().reloadableRegistries().getLootTable(lootTable);
        long seed = lootTableSeed; lootTable = null; lootTableSeed = 0L;
        LootParams.Builder builder = new LootParams.Builder(server).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition));
        // Player luck is not added, unlike the game.
        if (player != null) builder.withParameter(LootContextParams.THIS_ENTITY, player);
        RandomSource random = seed == 0L ? server.getRandom() : RandomSource.create(seed);
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < getContainerSize(); i++) if (getItems().get(i).isEmpty()) free.add(i);
        // Each stack goes whole into one random free slot and extras vanish silently; the game
        // splits stacks across free slots and warns on overflow.
        for (ItemStack stack : table.getRandomItems(builder.create(LootContextParamSets.CHEST), seed)) if (!stack.isEmpty() && !free.isEmpty()) getItems().set(free.remove(random.nextInt(free.size())), stack);
    }
    /**
     * Always true; the game checks the container's lock first.
     */
    public boolean canOpen(Player player) { return true; }
    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        if (!canOpen(player) || lootTable != null && player.isSpectator()) return null;
        unpackLootTable(inventory.player);
        return createMenu(id, inventory);
    }
    @Override public Component getDisplayName() { return name != null ? name : getDefaultName(); }
    public Component getCustomName() { return name; }
    @Override public ItemStack getItem(int slot) { unpackLootTable(null); return getItems().get(slot); }
    @Override public ItemStack removeItem(int slot, int count) { unpackLootTable(null); return getItems().get(slot).split(count); }
    @Override public ItemStack removeItemNoUpdate(int slot) { unpackLootTable(null); ItemStack stack = getItems().get(slot); getItems().set(slot, ItemStack.EMPTY); return stack; }
    // A replaced container spills what it shows.
    @Override public void preRemoveSideEffects(BlockPos pos, BlockState state) { for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) net.minecraft.world.level.block.Block.popResource(level, pos, getItem(i)); }
    @Override public void setItem(int slot, ItemStack stack) { unpackLootTable(null); getItems().set(slot, stack); }
    /**
     * Fixed 8-block reach from the block's centre (64 is 8 squared), where the game uses the
     * player's interaction range.
     */
    @Override public boolean stillValid(Player player) { return level != null && level.getBlockEntity(worldPosition) == this && player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0; }
    /**
     * Unlike the game, the item's custom name and lock are not read.
     */
    @Override protected void applyImplicitComponents(ItemStack components) {
        components.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(getItems());
        SeededContainerLoot loot = components.get(DataComponents.CONTAINER_LOOT); if (loot != null) setLootTable(loot.lootTable(), loot.seed());
    }
    @Override protected void loadAdditional(ValueInput input) { name = input.read("CustomName", Component.CODEC).orElse(null); }
    @Override protected void saveAdditional(ValueOutput output) { output.storeNullable("CustomName", Component.CODEC, name); }
}
