/*
 * Runs a staged wager on one block: it holds a stake of item stacks, and an eligible nearby player
 * may either claim it or risk it against a spawned wave of mobs. The stake is seeded once by
 * acceptStake or initialize. risk moves OFFER or CHOICE to ACTIVE, the static tick calls advance
 * while ACTIVE, and advance ends a round in CHOICE (won or paused) or FAILED, while claim ends in
 * CLAIMED. Each won round appends loot tables to the stake, and a failure wipes it. Every state
 * change goes through changed(), which mirrors phase and progress into the block state, and the
 * state is persisted by saveAdditional and loadAdditional.
 */
package camilo.treasure2you.wager;

import camilo.treasure2you.ServerConfig;
import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.entity.ArkCustodian;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class WagerBlockEntity extends BlockEntity implements MenuProvider {
    public static final int MAX_ROUNDS = 5;
    public static final int ARENA_RADIUS = 20;

    /**
     * OFFER is the state before any round and CHOICE follows a paused or won round; canDecide
     * accepts only these two. FAILED and CLAIMED are never left by any method here, apart from a
     * reload that reads a different phase.
     */
    public enum Phase { OFFER, ACTIVE, CHOICE, FAILED, CLAIMED }

    private Phase phase = Phase.OFFER;
    /**
     * Reward stacks accumulated so far; claim pays them out, and fail, or loading a FAILED or
     * CLAIMED phase, empties them.
     */
    private List<ItemStack> stake = new ArrayList<>();
    /**
     * UUIDs of the current wave still counted as alive; defeated removes entries, and an empty set
     * during ACTIVE means the round is won.
     */
    private final Set<UUID> enemies = new HashSet<>();
    /**
     * UUID string of the player who last risked or claimed; while empty, availableFor lets any
     * living non-spectator act.
     */
    private String owner = "";
    /**
     * Random id written into each wave mob's persistent data; waveMobs finds the live wave by
     * matching it.
     */
    private String session = "";
    private String failure = "";
    private int completed;
    private int waveSize;
    /**
     * Game time, in ticks, at which the active round times out.
     */
    private long deadline;
    /**
     * Consecutive ticks the owner has been absent, offline, a spectator or out of the arena; 200
     * (ten seconds at 20 ticks per second) fails the round.
     */
    private int absenceTicks;
    /**
     * Consecutive ticks some enemy could not be found alive near the ark; not saved, so a reload
     * restarts it at 0.
     */
    private int missingTicks;
    private boolean initialized;
    private WagerTheme theme;
    private WagerPact pact = WagerPact.NONE;
    /**
     * Incremented by every changed() call and kept within 0..32767, the same range that loading
     * clamps to.
     */
    private int choiceRevision;
    /**
     * Countdown driving the particle spiral in tick; awakenEffect sets 24 and a won round sets 32.
     */
    private int effectTicks;
    /**
     * Boss bar shown during ACTIVE to non-spectators inside ARENA_RADIUS, refreshed every 20 ticks
     * by advance.
     */
    private final ServerBossEvent bar = new ServerBossEvent(UUID.randomUUID(), Component.empty(), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);

    public WagerBlockEntity(BlockPos pos, BlockState state) {
        super(WagerContent.ENTITY.get(), pos, state);
        theme = state.getValue(WagerBlock.THEME);
    }

    public Phase phase() { return phase; }
    public int completed() { return completed; }
    public int remainingEnemies() { return enemies.size(); }
    public String session() { return session; }
    public String failureReason() { return failure; }
    public WagerTheme theme() { return theme; }
    public WagerPact pact() { return pact; }
    public int choiceRevision() { return choiceRevision; }

    /**
     * The current pact transforms the configured base seconds into this round's length.
     */
    public int roundSeconds() { return pact.seconds(ServerConfig.WAGER_SECONDS.get()); }

    /**
     * Allowed only on the server, while deciding, before the last round is won, and for an
     * eligible player within 8 blocks; pitch rises 0.1 per pact ordinal.
     */
    public boolean cyclePact(Player player) {
        if (!(level instanceof ServerLevel server) || !canDecide() || completed >= MAX_ROUNDS || !availableFor(player) || !near(player, 8)) return false;
        pact = pact.next(); changed();
        server.playSound(null, worldPosition, WagerSounds.PACT.get(), SoundSource.BLOCKS, 0.65F, 1F + pact.ordinal() * 0.1F);
        return true;
    }

    public void awakenEffect() {
        effectTicks = 24;
        if (level instanceof ServerLevel server) server.playSound(null, worldPosition, WagerSounds.AWAKEN.get(), SoundSource.BLOCKS, 1F, 1F);
    }

    /**
     * Both getters return copies, so callers cannot alter the live set or the stake stacks.
     */
    public Set<UUID> enemyIds() { return Set.copyOf(enemies); }
    public List<ItemStack> rewards() { return stake.stream().map(ItemStack::copy).toList(); }
    public boolean availableFor(Player player) { return !player.isSpectator() && player.isAlive() && (owner.isEmpty() || owner.equals(player.getUUID().toString())); }
    public boolean canDecide() { return phase == Phase.OFFER || phase == Phase.CHOICE; }
    /**
     * Rounds up to whole seconds: 21 ticks left gives (21 + 19) / 20 = 2, while 0 ticks gives 0.
     */
    public int secondsLeft() { return phase != Phase.ACTIVE || level == null ? 0 : (int) Math.max(0, (deadline - level.getGameTime() + 19) / 20); }

    /**
     * Seeds the stake from the "initial" reward table at most once and only on a server; risk and
     * claim call it, so an ark that never received a stake still pays something.
     */
    public void initialize() {
        if (initialized || !(level instanceof ServerLevel)) return;
        initialized = true;
        addRewardTable("initial"); changed();
    }

    /**
     * Must come before any initialize call; keeps copies of the non-empty stacks, and an empty
     * result falls back to the initial table.
     */
    public void acceptStake(List<ItemStack> contents) {
        if (initialized || phase != Phase.OFFER) throw new IllegalStateException("An ark only receives its initial stake once");
        stake = new ArrayList<>(contents.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy).toList());
        initialized = true;
        if (stake.isEmpty()) addRewardTable("initial");
        changed();
    }

    /**
     * Checks in order: server side, deciding phase, eligible player, rounds left, within 8 blocks,
     * wagers enabled, then non-peaceful difficulty and the player not busy with another ark.
     */
    public boolean risk(Player player) {
        if (!(level instanceof ServerLevel server) || !canDecide() || !availableFor(player) || completed >= MAX_ROUNDS || !near(player, 8) || !ServerConfig.WAGERS_ENABLED.get()) return false;
        if (server.getDifficulty() == Difficulty.PEACEFUL) { tell(player, "peaceful"); return false; }
        if (WagerEvents.busy(player, this)) { tell(player, "busy"); return false; }
        initialize();
        List<Mob> wave = WagerWaves.plan(server, worldPosition, player, completed + 1, theme, pact);
        if (wave.isEmpty()) { tell(player, "no_room"); return false; }

        // A fresh session per round, so mobs left from an earlier round never match waveMobs.
        var roundSession = UUID.randomUUID().toString();
        var added = new ArrayList<Mob>();
        for (var mob : wave) {
            var tag = mob.getPersistentData();
            tag.putBoolean(WagerEvents.MOB, true);
            tag.putString(WagerEvents.SESSION, roundSession);
            tag.store(WagerEvents.ORIGIN, BlockPos.CODEC, worldPosition);
            // If any mob cannot be added, the ones already spawned are discarded and the ark's
            // state is left untouched, so a round never starts with a partial wave.
            if (!server.addFreshEntity(mob)) {
                added.forEach(Entity::discard);
                tell(player, "no_room");
                return false;
            }
            added.add(mob);
        }

        // State is committed only after the whole wave is in the world.
        owner = player.getUUID().toString();
        session = roundSession;
        enemies.clear();
        wave.forEach(mob -> enemies.add(mob.getUUID()));
        waveSize = enemies.size();
        phase = Phase.ACTIVE;
        WagerEvents.track(player, this);
        // For example, a 60-second round ends 1200 ticks after the current game time.
        deadline = server.getGameTime() + roundSeconds() * 20L;
        missingTicks = 0;
        absenceTicks = 0;
        changed();
        awakenEffect();
        tell(player, "started");
        return true;
    }

    /**
     * The payout copy is taken before the stake is cleared; clearWave then discards any live wave,
     * since claiming is also allowed in OFFER.
     */
    public boolean claim(Player player) {
        if (!(level instanceof ServerLevel server) || !canDecide() || !availableFor(player) || !near(player, 8)) return false;
        initialize(); var payout = rewards(); stake.clear(); phase = Phase.CLAIMED; owner = player.getUUID().toString(); changed(); clearWave();
        for (var reward : payout) {
            // Whatever Inventory.add leaves in the stack is dropped at the player, targeted to
            // them and pickable at once.
            player.getInventory().add(reward);
            if (!reward.isEmpty()) {
                var drop = new ItemEntity(server, player.getX(), player.getY() + 0.5, player.getZ(), reward);
                drop.setTarget(player.getUUID()); drop.setNoPickUpDelay(); server.addFreshEntity(drop);
            }
        }
        tell(player, "claimed");
        return true;
    }

    public void defeated(UUID enemy) {
        // Counts only during ACTIVE and only for wave members; it uses setChanged rather than
        // changed, so the revision and block state stay as they are.
        if (phase == Phase.ACTIVE && enemies.remove(enemy)) setChanged();
    }

    public void advance(Player player) {
        if (!(level instanceof ServerLevel server) || phase != Phase.ACTIVE) return;
        // Owner death is checked before presence, so dying anywhere fails the round immediately.
        if (player != null && owner.equals(player.getUUID().toString()) && !player.isAlive()) { fail("death", player); return; }
        // A null player means the owner is offline, which counts as absent like leaving the arena.
        if (player == null || !owner.equals(player.getUUID().toString()) || player.isSpectator() || !near(player, ARENA_RADIUS)) {
            if (++absenceTicks >= 200) fail("left", player);
            return;
        }
        absenceTicks = 0;
        WagerEvents.track(player, this);
        if (server.getGameTime() >= deadline) { fail("timeout", player); return; }
        // Peaceful difficulty or disabled wagers pause the round into CHOICE without counting it
        // as won.
        if (server.getDifficulty() == Difficulty.PEACEFUL || !ServerConfig.WAGERS_ENABLED.get()) {
            phase = Phase.CHOICE; changed(); clearWave(); tell(player, "paused"); return;
        }
        if (enemies.isEmpty()) {
            // The RUNES theme uses tables at the root ("round_2" for the second round), while
            // other themes add their serialized name as a folder; an active pact adds a second
            // table under "pacts/", and the pact then resets to NONE.
            completed++; addRewardTable((theme == WagerTheme.RUNES ? "" : theme.getSerializedName() + "/") + "round_" + completed);
            if (pact != WagerPact.NONE) addRewardTable("pacts/" + pact.path() + "/round_" + completed);
            phase = Phase.CHOICE; pact = WagerPact.NONE; effectTicks = 32;
            changed(); clearWave();
            server.playSound(null, worldPosition, WagerSounds.VICTORY.get(), SoundSource.BLOCKS, 0.8F, 0.85F + completed * 0.06F);
            tell(player, completed == MAX_ROUNDS ? "final" : "victory");
            return;
        }

        Set<UUID> visible = new HashSet<>();
        // Enemies are counted as present only if an alive mob with this session is within 32
        // blocks of the ark.
        for (var mob : waveMobs()) if (mob.isAlive()) visible.add(mob.getUUID());
        if (!visible.containsAll(enemies)) { if (++missingTicks >= 200) { fail("missing", player); return; } } else missingTicks = 0;
        if (server.getGameTime() % 20 == 0) {
            bar.setName(Component.translatable("wager.treasure2you.progress", completed + 1, enemies.size(), secondsLeft()));
            // Fraction killed; Math.max guards a zero wave size. A wave of 4 with 1 left shows
            // 0.75.
            bar.setProgress(1F - (float) enemies.size() / Math.max(1, waveSize));
            // In the fifth round, an alive ArkCustodian replaces the progress with its own health
            // on the bar.
            if (completed == MAX_ROUNDS - 1) waveMobs().stream()
                    .filter(ArkCustodian.class::isInstance).map(ArkCustodian.class::cast)
                    .filter(LivingEntity::isAlive).findFirst().ifPresent(boss -> {
                        bar.setName(Component.translatable("wager.treasure2you.progress_boss",
                            Math.round(boss.getHealth()), Math.round(boss.getMaxHealth()), enemies.size(), secondsLeft()));
                        bar.setProgress(boss.getHealth() / boss.getMaxHealth());
                    });
            bar.setColor(switch (completed) {
                case 0 -> BossEvent.BossBarColor.BLUE; case 1 -> BossEvent.BossBarColor.GREEN;
                case 2 -> BossEvent.BossBarColor.YELLOW; case 3 -> BossEvent.BossBarColor.RED;
                default -> BossEvent.BossBarColor.PURPLE;
            });
            var nearby = server.players().stream().filter(candidate -> !candidate.isSpectator() && near(candidate, ARENA_RADIUS)).toList();
            // Players who are no longer near are removed from a copy of the viewer list, and every
            // nearby player is (re)added.
            new ArrayList<>(bar.getPlayers()).stream().filter(candidate -> !nearby.contains(candidate)).forEach(bar::removePlayer);
            nearby.forEach(bar::addPlayer);
        }
    }

    public void fail(String reason, Player player) {
        // Only an active round can fail; the player may be null when the owner is offline, and
        // then no message is sent.
        if (phase != Phase.ACTIVE) return;
        phase = Phase.FAILED; failure = reason; stake.clear(); changed(); clearWave();
        if (player != null) tell(player, "failed." + reason);
    }

    private boolean near(Player player, int radius) {
        // Compares squared distance from the block center with radius squared, and only within the
        // same level.
        return player.level() == level && player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= radius * radius;
    }

    private List<Mob> waveMobs() {
        return level instanceof ServerLevel server ? server.getEntitiesOfClass(Mob.class,
            new AABB(worldPosition).inflate(32), mob -> session.equals(mob.getPersistentData().getStringOr(WagerEvents.SESSION, ""))) : List.of();
    }

    /**
     * Discards the wave mobs, forgets their ids, hides the bar and stops tracking this ark in
     * WagerEvents.
     */
    private void clearWave() { waveMobs().forEach(Entity::discard); enemies.clear(); bar.removeAllPlayers(); WagerEvents.untrack(this); setChanged(); }

    @Override
    public void setRemoved() { bar.removeAllPlayers(); WagerEvents.untrack(this); super.setRemoved(); }

    private void tell(Player player, String key) {
        // The message argument is the round number, counting the current round while ACTIVE.
        player.sendSystemMessage(Component.translatable("wager.treasure2you." + key, completed + (phase == Phase.ACTIVE ? 1 : 0)));
    }

    private void addRewardTable(String name) {
        if (!(level instanceof ServerLevel server)) return;
        // Table ids live under "wagers/" in the mod namespace; the drawn stacks use the CHEST
        // context with ORIGIN at the block center.
        var table = server.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, Treasure2You.id("wagers/" + name)));
        var params = new LootParams.Builder(server).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition)).create(LootContextParamSets.CHEST);
        table.getRandomItems(params).stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy).forEach(stake::add);
    }

    private void changed() {
        // Revision wraps so it always fits in a short
        choiceRevision = (choiceRevision + 1) % 32768;
        setChanged();
        // The block-state update is skipped off-server, after removal, or when the block at this
        // position is no longer a WagerBlock.
        if (!(level instanceof ServerLevel) || isRemoved()) return;
        var state = getBlockState();
        if (!(state.getBlock() instanceof WagerBlock)) return;
        // STAGE is min(5, completed, plus 1 while ACTIVE); OPEN is set only after all five rounds
        // are won and in CHOICE; LIT turns off once CLAIMED or FAILED.
        level.setBlock(worldPosition, state.setValue(WagerBlock.STAGE, Math.min(MAX_ROUNDS, completed + (phase == Phase.ACTIVE ? 1 : 0)))
                .setValue(WagerBlock.OPEN, completed == MAX_ROUNDS && phase == Phase.CHOICE).setValue(WagerBlock.THEME, theme)
                .setValue(WagerBlock.LIT, phase != Phase.CLAIMED && phase != Phase.FAILED), Block.UPDATE_ALL);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, WagerBlockEntity ark) {
        if (!(level instanceof ServerLevel server)) return;
        if (ark.effectTicks > 0) {
            // The radius grows as the countdown falls: 24 ticks gives (32 - 24) / 16 = 0.5, and 1
            // tick gives about 1.94.
            double radius = (32 - ark.effectTicks) / 16.0;
            for (int i = 0; i < 8; i++) {
                double angle = i * Math.PI / 4 + ark.effectTicks * 0.16;
                server.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5 + Math.cos(angle) * radius,
                    pos.getY() + 0.2 + ark.effectTicks / 24.0, pos.getZ() + 0.5 + Math.sin(angle) * radius, 1, 0, 0, 0, 0.01);
            }
            ark.effectTicks--;
        }
        if (ark.phase == Phase.ACTIVE) {
            // The owner is looked up by UUID string among online players; null when offline.
            var player = server.players().stream().filter(candidate -> candidate.getUUID().toString().equals(ark.owner)).findFirst().orElse(null);
            ark.advance(player);
            // Once a second, 24 points spaced 15 degrees apart outline the arena edge at
            // ARENA_RADIUS.
            if (ark.phase == Phase.ACTIVE && server.getGameTime() % 20 == 0) for (int i = 0; i < 24; i++) {
                double angle = i * Math.PI / 12.0;
                server.sendParticles(ParticleTypes.ENCHANT, pos.getX() + 0.5 + Math.cos(angle) * ARENA_RADIUS,
                    pos.getY() + 0.8, pos.getZ() + 0.5 + Math.sin(angle) * ARENA_RADIUS, 2, 0.1, 0.3, 0.1, 0.005);
            }
        }
        // Ambient particles every 10 ticks, four plus one per completed round.
        if (ark.initialized && state.getValue(WagerBlock.LIT) && server.getGameTime() % 10 == 0) {
            server.sendParticles(ark.phase == Phase.ACTIVE ? ParticleTypes.SOUL_FIRE_FLAME : ParticleTypes.ENCHANT,
                pos.getX() + 0.5, pos.getY() + 1.25, pos.getZ() + 0.5, 4 + ark.completed, 0.55, 0.45, 0.55, 0.015);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putString("Phase", phase.name()); output.putString("Owner", owner); output.putString("Session", session); output.putString("Failure", failure);
        // missingTicks is deliberately not written; effectTicks is not written either.
        output.putInt("Completed", completed); output.putInt("WaveSize", waveSize); output.putLong("Deadline", deadline); output.putInt("AbsenceTicks", absenceTicks);
        output.putBoolean("Initialized", initialized); output.putString("Theme", theme.getSerializedName()); output.putString("Pact", pact.name()); output.putInt("ChoiceRevision", choiceRevision);
        output.store("Stake", ItemStack.CODEC.listOf(), stake);
        output.store("Enemies", Codec.STRING.listOf(), enemies.stream().map(UUID::toString).toList());
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // An unknown phase name loads as FAILED rather than aborting the load.
        try { phase = Phase.valueOf(input.getStringOr("Phase", Phase.OFFER.name())); } catch (IllegalArgumentException exception) { phase = Phase.FAILED; }
        owner = input.getStringOr("Owner", ""); session = input.getStringOr("Session", ""); failure = input.getStringOr("Failure", "");
        // completed is clamped to 0..MAX_ROUNDS so stage and reward paths stay in range.
        completed = Math.clamp(input.getIntOr("Completed", 0), 0, MAX_ROUNDS); waveSize = input.getIntOr("WaveSize", 0);
        deadline = input.getLongOr("Deadline", 0); absenceTicks = input.getIntOr("AbsenceTicks", 0); missingTicks = 0; initialized = input.getBooleanOr("Initialized", false); theme = WagerTheme.parse(input.getStringOr("Theme", "runes")); pact = WagerPact.parse(input.getStringOr("Pact", "none")); choiceRevision = Math.clamp(input.getIntOr("ChoiceRevision", 0), 0, 32767);
        stake = new ArrayList<>(input.read("Stake", ItemStack.CODEC.listOf()).orElse(List.of()));
        enemies.clear();
        for (String id : input.read("Enemies", Codec.STRING.listOf()).orElse(List.of())) {
            // Any malformed enemy id marks the wager FAILED.
            try { enemies.add(UUID.fromString(id)); } catch (IllegalArgumentException exception) { phase = Phase.FAILED; }
        }
        // Terminal phases never keep a stake, whatever was stored.
        if (phase == Phase.FAILED || phase == Phase.CLAIMED) stake.clear();
    }

    @Override
    public Component getDisplayName() { return Component.translatable("block.treasure2you.wager_ark"); }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return new WagerMenu(id, inventory, worldPosition, this); }
}
