// Plain stand-in for net.minecraft.world.entity.player.Player; not the real API.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> systemMessages = new ArrayList<>(), overlayMessages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    // What openMenu's extraData wrote, for building the client-side menu.
    public RegistryFriendlyByteBuf containerMenuData;

    public Player(Level level, String name) { super(EntityTypes.PLAYER, level); this.name = name; }
    public static AttributeSupplier.Builder createAttributes() { return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED); }
    public String getScoreboardName() { return name; }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public GameType gameMode() { return gameMode; }
    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        abilities.instabuild = mode == GameType.CREATIVE;
        abilities.invulnerable = abilities.instabuild || isSpectator();
        // Spectators are not made to fly here, while the game makes them fly and lets creative and
        // spectator players fly.
        abilities.flying &= abilities.invulnerable;
        return true;
    }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    /**
     * Messages are only collected in lists here, while the game sends them to the client.
     */
    public void sendSystemMessage(Component message) { systemMessages.add(message); }
    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }
    public List<Component> systemMessages() { return systemMessages; }
    public List<Component> overlayMessages() { return overlayMessages; }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.getSelectedSlot(), stack); else super.setItemSlot(slot, stack); }

    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        return OptionalInt.of(menu.containerId);
    }
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        OptionalInt id = openMenu(provider);
        if (id.isPresent()) extraData.accept(containerMenuData = new RegistryFriendlyByteBuf(level().registryAccess()));
        return id;
    }
    public void closeContainer() { containerMenu.removed(this); containerMenu = inventoryMenu; containerMenuData = null; }

    /**
     * A plain attack-damage hit, while the game also scales damage by the attack cooldown and adds
     * critical hits, sweeps and knockback.
     */
    public void attack(Entity target) {
        ItemStack weapon = getMainHandItem();
        if (level() instanceof ServerLevel server && target != this && target.hurtServer(server, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)) && target instanceof LivingEntity)
            weapon.hurtAndBreak(1, this, InteractionHand.MAIN_HAND);
    }
    /**
     * Blocks every damage source while invulnerable, while the game still lets through damage that
     * bypasses invulnerability.
     */
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return !abilities.invulnerable && super.hurtServer(level, source, amount); }
    @Override public void tick() {
        super.tick();
        cooldowns.tick();
        inventory.tick();
        if (containerMenu != inventoryMenu) { if (!containerMenu.stillValid(this)) closeContainer(); else containerMenu.broadcastChanges(); }
    }
}
