/*
 * Runs a lockable treasure container whose locks sit in a fixed-size array and whose SEALED block
 * state is recomputed from them by refreshSeal after every lock change. interact is the single
 * entry point for a right-click and tries, in order, a one-time wager roll, a one-time mimic roll,
 * a key ring, a seal item and a loose key, then either reports the locks or opens the menu. Loot
 * is generated only once the cache is unsealed, and a treasure map may be added at that moment.
 * Every slot accessor answers as empty or refusing while sealed, so menus, hoppers and
 * capabilities all go through the same gate. Save and load persist locks and one-time flags, while
 * client sync carries only the locks and the bone flag.
 */
package camilo.treasure2you.block;

import camilo.treasure2you.Content;
import camilo.treasure2you.ServerConfig;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.KeyKind;
import camilo.treasure2you.catalog.LockKind;
import camilo.treasure2you.catalog.MimicKind;
import camilo.treasure2you.catalog.StorageLayout;
import camilo.treasure2you.entity.CacheMimic;
import camilo.treasure2you.inventory.FlexMenu;
import camilo.treasure2you.inventory.PortableContents;
import camilo.treasure2you.item.PortableStorageItem;
import camilo.treasure2you.item.SealItem;
import camilo.treasure2you.item.TreasureKeyItem;
import camilo.treasure2you.wager.WagerBlock;
import camilo.treasure2you.wager.WagerBlockEntity;
import camilo.treasure2you.wager.WagerContent;
import camilo.treasure2you.wager.WagerTheme;
import camilo.treasure2you.world.ExplorationMaps;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.SeededContainerLoot;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Every slot is exposed on every face; whether items actually move is decided by the sealed checks
 * in the face and slot methods.
 */
public final class CacheBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
    /**
     * interact lowercases these names into translation keys under message.treasure2you.key, so
     * renaming a constant changes the shown text; NO_LOCK makes interact fall through to opening
     * the cache.
     */
    public enum KeyResult { NO_LOCK, WRONG_KEY, FAILED, BROKEN, UNLOCKED, LOCKED }

    /**
     * Both arrays are sized from the block's kind, and loadAdditional reallocates them with the
     * same sizes.
     */
    private NonNullList<ItemStack> contents = NonNullList.withSize(kind().slots, ItemStack.EMPTY);
    private LockKind[] locks = new LockKind[kind().lockSlots];
    /**
     * The Checked flags make the wager and mimic rolls happen at most once per cache; wagerChosen
     * keeps the outcome so later clicks still transform the cache.
     */
    private boolean boneClosed, mimicEligible, mimicChecked, mapEligible, wagerEligible, wagerChecked, wagerChosen;
    private WagerTheme wagerTheme;
    /**
     * Counts open menus; it is not saved and is reset to zero on load.
     */
    private int viewers;

    /**
     * A bone chest always keeps BONE in slot 0, so its sealed state comes from boneClosed instead
     * of from the array.
     */
    public CacheBlockEntity(BlockPos pos, BlockState state) { super(Content.CACHE_ENTITY.get(), pos, state); if (kind() == CacheKind.BONE_CHEST) locks[0] = LockKind.BONE; }
    public CacheKind kind() { return ((CacheBlock) getBlockState().getBlock()).kind; }
    public boolean sealed() { return getBlockState().getValue(CacheBlock.SEALED); }
    /**
     * Returns the non-null locks in slot order, skipping empty slots.
     */
    public List<LockKind> lockKinds() { return Arrays.stream(locks).filter(Objects::nonNull).toList(); }
    public boolean boneClosed() { return boneClosed; }
    /**
     * Clearing mimicChecked lets the next interaction roll for a mimic again.
     */
    public void setMimicEligible(boolean value) { mimicEligible = value; mimicChecked = false; setChanged(); }
    public boolean mimicEligible() { return mimicEligible; }
    /**
     * Also sets wagerEligible, so a later setWagerEligible call is needed to give the two
     * different values.
     */
    public void setMapEligible(boolean value) { mapEligible = value; wagerEligible = value; setChanged(); }
    public void setWagerEligible(boolean value) { wagerEligible = value; setChanged(); }

    /**
     * Extra values beyond the lock slots are dropped: with three values and two slots only the
     * first two are kept. For a bone chest slot 0 is forced back to BONE, and any non-empty list
     * closes it.
     */
    public void setLocks(List<LockKind> values) {
        Arrays.fill(locks, null);
        for (int i = 0; i < Math.min(values.size(), locks.length); i++) locks[i] = values.get(i);
        if (kind() == CacheKind.BONE_CHEST) { locks[0] = LockKind.BONE; boneClosed = !values.isEmpty(); }
        refreshSeal();
    }

    /**
     * Does nothing before the entity has a level. A bone chest is sealed by boneClosed alone,
     * because its slot 0 is never empty.
     */
    public void refreshSeal() {
        if (level == null) return;
        boolean seal = kind() == CacheKind.BONE_CHEST ? boneClosed : Arrays.stream(locks).anyMatch(Objects::nonNull);
        BlockState state = getBlockState();
        // UPDATE_ALL updates neighbours and clients; the state is rewritten only when the seal
        // changes.
        if (state.getValue(CacheBlock.SEALED) != seal) level.setBlock(worldPosition, state.setValue(CacheBlock.SEALED, seal), Block.UPDATE_ALL);
        // Capabilities are invalidated so cached item handlers pick up the new seal.
        if (level instanceof ServerLevel server) server.invalidateCapabilities(worldPosition);
        // The captured state is the one from before the change, and clients are sent the update
        // tag even when the seal did not flip.
        setChanged(); level.sendBlockUpdated(worldPosition, state, getBlockState(), Block.UPDATE_CLIENTS);
    }

    /**
     * Fills the first empty slot; returns false for a bone chest or when every slot is taken, and
     * interact consumes the seal item only on true.
     */
    public boolean addLock(LockKind seal) {
        if (kind() == CacheKind.BONE_CHEST) return false;
        for (int i = 0; i < locks.length; i++) if (locks[i] == null) { locks[i] = seal; refreshSeal(); return true; }
        return false;
    }

    /**
     * roll is a value in [0, 1) from the caller and succeeds when below the configured chance for
     * this key and lock. A non-key or a spectator returns WRONG_KEY without spending durability.
     */
    public KeyResult tryKey(Player player, ItemStack stack, InteractionHand hand, double roll) {
        if (!(stack.getItem() instanceof TreasureKeyItem key) || player.isSpectator()) return KeyResult.WRONG_KEY;
        KeyKind keyKind = key.kind;
        // An open bone chest is closed again by a BONE or ONE key, which costs one durability
        // point.
        if (kind() == CacheKind.BONE_CHEST && !boneClosed && (keyKind == KeyKind.BONE || keyKind == KeyKind.ONE)) { boneClosed = true; spendKey(stack, player, hand, 1); refreshSeal(); return KeyResult.LOCKED; }
        if (!sealed()) return KeyResult.NO_LOCK;
        // The first slot in index order whose lock the key fits is the one attempted.
        int slot = -1; for (int i = 0; i < locks.length; i++) if (keyKind.fits(locks[i])) { slot = i; break; }
        LockKind lock = slot < 0 ? null : locks[slot];
        if (slot >= 0 && roll < ServerConfig.keyChance(keyKind, lock)) {
            // A bone chest reopens but keeps its BONE lock; other caches lose the lock from that
            // slot and may drop its item unless the key destroys it.
            if (kind() == CacheKind.BONE_CHEST) boneClosed = false;
            else { locks[slot] = null; if (level instanceof ServerLevel server && ServerConfig.LOCK_DROPS.get() && !keyKind.destroys(lock)) Block.popResource(server, worldPosition, new ItemStack(Content.lockItem(lock))); }
            // Loot is unpacked only when the last lock is gone, since unpackLootTable does nothing
            // while sealed.
            spendKey(stack, player, hand, 1); refreshSeal(); if (!sealed()) unpackLootTable(player); play(SoundEvents.CHEST_OPEN, 1.3f); return KeyResult.UNLOCKED;
        }
        // Any ember lock on the cache counts, not only the one being tried.
        boolean emberBurn = Arrays.stream(locks).anyMatch(value -> value == LockKind.EMBER) && keyKind.burnedByEmber();
        // ONE keys and creative players never break. Example: with 4 uses per unit and damage 6, 6
        // % 4 is 2, so 2 points are spent and damage reaches 8.
        if (ServerConfig.KEY_BREAKS.get() && (keyKind.breakable || emberBurn) && keyKind != KeyKind.ONE && !player.getAbilities().instabuild) {
            // consume whatever is left of the current use unit
            int perUse = ServerConfig.keyUses(keyKind); spendKey(stack, player, hand, perUse - (stack.getDamageValue() % perUse)); play(SoundEvents.ITEM_BREAK.value(), 1f); return KeyResult.BROKEN;
        }
        // A plain failure costs one point; WRONG_KEY means no lock fit, while FAILED means a lock
        // fit but the roll missed.
        spendKey(stack, player, hand, 1); return slot < 0 ? KeyResult.WRONG_KEY : KeyResult.FAILED;
    }

    /**
     * Skips ONE keys and creative players; hurtAndBreak may destroy the stack when durability runs
     * out.
     */
    private static void spendKey(ItemStack stack, Player player, InteractionHand hand, int durability) { if (stack.getItem() instanceof TreasureKeyItem key && key.kind != KeyKind.ONE && !player.getAbilities().instabuild) stack.hurtAndBreak(durability, player, hand); }

    /**
     * Fails on the client, in peaceful, for kinds without a mimic profile, or when not eligible;
     * if spawning fails the cache is left untouched.
     */
    public boolean awaken(Player player) {
        MimicKind profile = kind().mimic();
        if (!(level instanceof ServerLevel server) || !mimicEligible || profile == null || server.getDifficulty() == Difficulty.PEACEFUL) return false;
        CacheMimic mimic = Content.MIMICS.get(profile).get().create(server, EntitySpawnReason.TRIGGERED); if (mimic == null) return false;
        mimic.setRewards(lootTable, lootTableSeed, contents); mimic.snapTo(worldPosition.getX() + .5, worldPosition.getY(), worldPosition.getZ() + .5, 0f, 0f); mimic.setTarget(player); mimic.setPersistenceRequired(); if (!server.addFreshEntity(mimic)) return false;
        // Contents and loot table are cleared before the block becomes air, so the cache no longer
        // holds the rewards handed to the mimic.
        contents.clear(); lootTable = null; mimicEligible = false; server.setBlock(worldPosition, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); player.sendOverlayMessage(Component.translatable("message.treasure2you.awakened")); return true;
    }

    public void interact(Player player, ItemStack stack, InteractionHand hand) {
        // Spectators may only view an unsealed cache; they trigger no rolls, keys or sounds.
        if (player.isSpectator()) { if (!sealed()) player.openMenu(this); return; }
        // With a chance of 0.1 about one cache in ten becomes a wager, which also cancels its
        // mimic and map chances.
        if (wagerEligible && !wagerChecked) {
            wagerChecked = true;
            wagerChosen = ServerConfig.WAGERS_ENABLED.get() && level.getRandom().nextDouble() < ServerConfig.WAGER_CHANCE.get();
            if (wagerChosen) { mimicEligible = false; mapEligible = false; }
            setChanged();
        }
        // The roll may happen while the cache is sealed, but the transformation waits until every
        // lock is removed.
        if (wagerChosen && !sealed()) {
            unpackLootTable(player);
            // Copies are taken after unpacking, so generated loot becomes part of the stake.
            List<ItemStack> initial = contents.stream().filter(value -> !value.isEmpty()).map(ItemStack::copy).toList();
            // A stored theme takes priority over the one computed for this position.
            WagerTheme theme = wagerTheme != null ? wagerTheme : WagerTheme.forTreasure((ServerLevel) level, worldPosition, kind());
            BlockState ark = WagerContent.ARK.get().defaultBlockState().setValue(WagerBlock.FACING, getBlockState().getValue(CacheBlock.FACING)).setValue(WagerBlock.THEME, theme);
            // Replacing the block removes this entity, which would spill what it still holds;
            // nothing here may run afterwards except through the new wager entity.
            contents.clear(); lootTable = null;
            if (!level.setBlock(worldPosition, ark, Block.UPDATE_ALL)) return;
            // The block position is written to the buffer for the client-side wager menu.
            if (!(level.getBlockEntity(worldPosition) instanceof WagerBlockEntity wager)) throw new IllegalStateException("Missing wager ark after transformation");
            wager.acceptStake(initial); wager.awakenEffect(); player.openMenu(wager, buffer -> buffer.writeBlockPos(worldPosition)); return;
        }
        // If the roll fails or the mimic cannot spawn, handling continues as a normal interaction.
        if (mimicEligible && !mimicChecked) { mimicChecked = true; setChanged(); if (ServerConfig.MIMICS_ENABLED.get() && level.getRandom().nextDouble() < ServerConfig.MIMIC_CHANCE.get() && awaken(player)) return; }
        // Only the first ring key that fits a current lock is tried, one key per click; the ring
        // is always consumed as the action, even if no key fits.
        if (stack.getItem() instanceof PortableStorageItem portable && portable.layout == StorageLayout.KEY_RING) {
            PortableContents ring = new PortableContents(stack, StorageLayout.KEY_RING);
            for (int i = 0; i < ring.getContainerSize(); i++) {
                ItemStack candidate = ring.getItem(i);
                if (candidate.getItem() instanceof TreasureKeyItem key && lockKinds().stream().anyMatch(key.kind::fits)) {
                    // The candidate is written back so the ring keeps its damage or its removal.
                    KeyResult used = tryKey(player, candidate, hand, level.getRandom().nextDouble()); ring.setItem(i, candidate); player.sendOverlayMessage(Component.translatable("message.treasure2you.key." + used.name().toLowerCase(Locale.ROOT))); break;
                }
            } return;
        }
        // Returns even when no slot was free, so holding a seal never opens the cache.
        if (stack.getItem() instanceof SealItem seal) { if (addLock(seal.kind)) { if (!player.getAbilities().instabuild) stack.shrink(1); play(SoundEvents.CHEST_LOCKED, .85f); } return; }
        if (stack.getItem() instanceof TreasureKeyItem) {
            KeyResult result = tryKey(player, stack, hand, level.getRandom().nextDouble());
            // NO_LOCK falls through so a key used on an unsealed cache just opens it.
            if (result != KeyResult.NO_LOCK) { player.sendOverlayMessage(Component.translatable("message.treasure2you.key." + result.name().toLowerCase(Locale.ROOT))); return; }
        }
        // A locked cache lists its lock names; opening an unsealed one ends its mimic eligibility.
        if (sealed()) {
            List<String> names = lockKinds().stream().map(value -> Component.translatable("item.treasure2you." + value.path() + "_lock").getString()).toList();
            player.sendOverlayMessage(Component.translatable("message.treasure2you.locked", String.join(", ", names))); play(SoundEvents.CHEST_LOCKED, 1f);
        } else { mimicEligible = false; setChanged(); player.openMenu(this); }
    }

    /**
     * A null player means everyone nearby hears it, the acting player included.
     */
    private void play(SoundEvent sound, float pitch) { level.playSound(null, worldPosition, sound, SoundSource.BLOCKS, .8f, pitch); }
    /**
     * Without a level only the bare block item is returned; otherwise the full saved data,
     * contents, pending loot and name ride along on a stack limited to one.
     */
    public ItemStack carriedStack() { ItemStack stack = new ItemStack(getBlockState().getBlock().asItem()); if (level == null) return stack;
        stack.set(DataComponents.BLOCK_ENTITY_DATA, TypedEntityData.of(getType(), saveWithoutMetadata(level.registryAccess()))); stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(contents));
        if (lootTable != null) stack.set(DataComponents.CONTAINER_LOOT, new SeededContainerLoot(lootTable, lootTableSeed)); if (getCustomName() != null) stack.set(DataComponents.CUSTOM_NAME, getCustomName());
        stack.set(DataComponents.MAX_STACK_SIZE, 1); return stack; }

    /**
     * When a loot table is pending, items are not read, because contents are generated on unpack.
     */
    protected void loadAdditional(ValueInput input) { super.loadAdditional(input); contents = NonNullList.withSize(kind().slots, ItemStack.EMPTY); if (!tryLoadLootTable(input)) ContainerHelper.loadAllItems(input, contents);
        locks = new LockKind[kind().lockSlots]; List<String> saved = input.read("Seals", Codec.STRING.listOf()).orElse(List.of()); for (int i = 0; i < Math.min(locks.length, saved.size()); i++) locks[i] = LockKind.parse(saved.get(i));
        // Older data without BoneClosed falls back to the current SEALED state.
        boneClosed = input.getBooleanOr("BoneClosed", getBlockState().getValue(CacheBlock.SEALED)); if (kind() == CacheKind.BONE_CHEST) locks[0] = LockKind.BONE;
        mimicEligible = input.getBooleanOr("MimicEligible", false);
        mimicChecked = input.getBooleanOr("MimicChecked", false);
        mapEligible = input.getBooleanOr("MapEligible", false);
        // Defaults to mapEligible, matching how setMapEligible links the two.
        wagerEligible = input.getBooleanOr("WagerEligible", mapEligible);
        wagerChecked = input.getBooleanOr("WagerChecked", false);
        wagerChosen = input.getBooleanOr("WagerChosen", false);
        // An empty theme string means none is stored and one is chosen on transformation.
        String theme = input.getStringOr("WagerTheme", ""); wagerTheme = theme.isEmpty() ? null : WagerTheme.parse(theme); viewers = 0; }

    /**
     * Items are written only when no loot table is pending.
     */
    protected void saveAdditional(ValueOutput output) { super.saveAdditional(output); if (!trySaveLootTable(output)) ContainerHelper.saveAllItems(output, contents);
        // Empty slots are saved as empty strings so each lock keeps its slot index on load.
        output.store("Seals", Codec.STRING.listOf(), Arrays.stream(locks).map(value -> value == null ? "" : value.path()).toList()); output.putBoolean("BoneClosed", boneClosed);
        output.putBoolean("MimicEligible", mimicEligible); output.putBoolean("MimicChecked", mimicChecked);
        output.putBoolean("MapEligible", mapEligible);
        output.putBoolean("WagerEligible", wagerEligible);
        output.putBoolean("WagerChecked", wagerChecked);
        output.putBoolean("WagerChosen", wagerChosen);
        if (wagerTheme != null) output.putString("WagerTheme", wagerTheme.getSerializedName()); }

    /**
     * Clients receive only the locks and the bone flag, not contents or the one-time flags.
     */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { CompoundTag tag = new CompoundTag(); ListTag values = new ListTag();
        Arrays.stream(locks).map(value -> StringTag.valueOf(value == null ? "" : value.path())).forEach(values::add); tag.put("Seals", values); tag.putBoolean("BoneClosed", boneClosed); return tag; }

    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }
    /**
     * Sealed caches never generate loot; map eligibility is read first because the super call
     * consumes the loot table.
     */
    public void unpackLootTable(Player player) { if (sealed()) return;
        boolean generateMap = lootTable != null && mapEligible && player != null && level instanceof ServerLevel;
        super.unpackLootTable(player);
        if (!generateMap) return;
        // Eligibility is spent even when the map chance fails, so each cache gets one map roll.
        mapEligible = false; setChanged();
        if (ServerConfig.MAPS_ENABLED.get() && level.getRandom().nextDouble() < ServerConfig.MAP_CHANCE.get()) {
            ItemStack map = ExplorationMaps.locate((ServerLevel) level, worldPosition);
            // The map goes into the first empty slot, or is dropped at the block when the cache is
            // full.
            for (int i = 0; i < contents.size() && !map.isEmpty(); i++) if (contents.get(i).isEmpty()) { contents.set(i, map); map = ItemStack.EMPTY; }
            if (!map.isEmpty()) Block.popResource(level, worldPosition, map);
        } }
    /**
     * Menus cannot be opened while sealed, whatever the base checks allow.
     */
    public boolean canOpen(Player player) { return !sealed() && super.canOpen(player); }
    /**
     * The stored stack itself is returned, so menus and hoppers that grow or shrink it change the
     * cache; a sealed cache shows as empty.
     */
    public ItemStack getItem(int slot) { return sealed() ? ItemStack.EMPTY : super.getItem(slot); }
    public ItemStack removeItem(int slot, int count) { return sealed() ? ItemStack.EMPTY : super.removeItem(slot, count); }
    public ItemStack removeItemNoUpdate(int slot) { return sealed() ? ItemStack.EMPTY : super.removeItemNoUpdate(slot); }
    /**
     * Placement ignores slot and stack, depending only on the seal.
     */
    public boolean canPlaceItem(int slot, ItemStack stack) { return !sealed(); }
    public int getContainerSize() { return kind().slots; }
    protected NonNullList<ItemStack> getItems() { return contents; }
    protected void setItems(NonNullList<ItemStack> values) { contents = values; }
    protected Component getDefaultName() { return Component.translatable("block.treasure2you." + kind().path()); }
    protected AbstractContainerMenu createMenu(int id, Inventory inventory) { return new FlexMenu(id, inventory, this, kind().layout(), -1); }
    /**
     * Every slot from 0 to the kind's slot count is reachable from any side.
     */
    public int[] getSlotsForFace(Direction side) { return IntStream.range(0, kind().slots).toArray(); }
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) { return !sealed(); }
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) { return !sealed(); }
    /**
     * Only the first non-spectator viewer on the server sets OPEN and plays the sound.
     */
    public void startOpen(ContainerUser user) { if (level instanceof ServerLevel && !user.getLivingEntity().isSpectator() && viewers++ == 0) { level.setBlock(worldPosition, getBlockState().setValue(CacheBlock.OPEN, true), Block.UPDATE_ALL); play(SoundEvents.CHEST_OPEN, 1f); } }
    /**
     * The last viewer closing resets OPEN unless the entity was removed; clamping to zero absorbs
     * extra close calls.
     */
    public void stopOpen(ContainerUser user) { if (level instanceof ServerLevel && !user.getLivingEntity().isSpectator() && --viewers <= 0 && !isRemoved()) { viewers = 0; level.setBlock(worldPosition, getBlockState().setValue(CacheBlock.OPEN, false), Block.UPDATE_ALL); play(SoundEvents.CHEST_CLOSE, 1f); } }
}
