/*
 * Exercises the carried items on a running server: the pouch and key ring, which open as menus
 * from the hand, the seeker and ward, whose cooldowns carry over a respawn, the field guide's chat
 * output, anvil merging of keys, and the prismblade's random bonus hit. Each test takes a fresh
 * stone site and player from Host and drives the server's own right-click path through use.
 * Results are read back from item components, overlay or system messages, or player health. The
 * key and anvil helpers build keys with a set number of uses left and post anvil events, so the
 * mod's listener fills in the output.
 */
package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.*;
import camilo.treasure2you.inventory.FlexMenu;
import camilo.treasure2you.wager.WagerContent;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.Test;

class CarriedItemsTest {
    /**
     * Going through the server game mode rather than the item itself means cooldown checks and
     * menu opening run as they would for a real right click.
     */
    static InteractionResult use(ServerPlayer p, InteractionHand hand) {
        return p.gameMode.useItem(p, Host.level(), p.getItemInHand(hand), hand);
    }

    static String last(ServerPlayer p) {
        // Returns the newest action-bar message; getLast throws if nothing has been sent yet.
        return p.overlayMessages().getLast().getString();
    }

    static ItemStack key(String id, int left) {
        ItemStack key = new ItemStack(Content.item(id));
        // Uses left are max damage minus damage, so a key with max damage 15 and left 5 gets
        // damage 10.
        key.setDamageValue(key.getMaxDamage() - left);
        return key;
    }

    static AnvilUpdateEvent anvil(ItemStack left, ItemStack right, String name) {
        // post returns the event after every listener has run, so the caller reads the output and
        // costs from it.
        return NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, 0, null));
    }

    @Test
    void pouchKeepsCoinAndRefusesIron() {
        ServerPlayer p = Host.player(Host.site());
        ItemStack pouch = new ItemStack(Content.POUCH.get());
        Host.hold(p, pouch);
        p.getInventory().setItem(9, new ItemStack(Content.item("gold_coin"), 3));
        p.getInventory().setItem(10, new ItemStack(Items.IRON_INGOT));
        p.getInventory().setItem(11, new ItemStack(Content.item("gold_coin"), 2));
        use(p, InteractionHand.MAIN_HAND);
        FlexMenu menu = (FlexMenu) p.containerMenu;
        // The container's slots come first in the menu and inventory slot 9 follows them, so
        // layout.slots is the menu index of inventory slot 9.
        int inv9 = menu.layout.slots;
        // Each pair picks up a stack and drops it into a pouch slot: coins from inventory 9 into
        // pouch slot 0, then iron from inventory 10 into pouch slot 1, which the pouch has to
        // refuse.
        for (int[] click : new int[][]{{inv9, 0}, {inv9 + 1, 1}}) {
            menu.clicked(click[0], 0, ContainerInput.PICKUP, p);
            menu.clicked(click[1], 0, ContainerInput.PICKUP, p);
        }
        // A shift-click merges into the coins already in the pouch.
        menu.clicked(inv9 + 2, 0, ContainerInput.QUICK_MOVE, p);
        // The pouch component is read only after the menu has closed.
        p.closeContainer();
        List<ItemStack> kept = pouch.get(DataComponents.CONTAINER).items();
        // One stack of 5 coins, the 3 placed plus the 2 shift-clicked, and no iron.
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).is(Content.item("gold_coin")) && kept.get(0).getCount() == 5);
    }

    @Test
    void ringProtectsItsSlotAndTakesOnlyKeys() {
        ServerPlayer p = Host.player(Host.site());
        ItemStack ring = new ItemStack(Content.KEY_RING.get());
        Host.hold(p, ring);
        p.getInventory().setItem(9, new ItemStack(Content.item("gold_coin")));
        p.getInventory().setItem(10, key("iron_key", 5));
        use(p, InteractionHand.MAIN_HAND);
        // A second copy of the menu is built from the registered key-ring type, the way a client
        // would build it. The ring's slot protection is then checked on both copies.
        FlexMenu menu = (FlexMenu) p.containerMenu, client = (FlexMenu) Content.FLEX_MENUS.get(StorageLayout.KEY_RING).get()
                .create(2, p.getInventory(), p.containerMenuData);
        // Inventory slot 9 sits at menu index 14, which puts 5 ring slots ahead of it. Hotbar slot
        // 0, holding the ring, is at 41, after the 27 main-inventory slots.
        int inv9 = 14, hotbar0 = 41;
        for (FlexMenu m : List.of(menu, client)) {
            // Three attempts to dislodge the ring: picking it up, swapping inventory slot 9 with
            // hotbar 0, and shift-clicking the coin. After each one the same ring instance has to
            // stay in slot 0.
            m.clicked(hotbar0, 0, ContainerInput.PICKUP, p);
            m.clicked(inv9, 0, ContainerInput.SWAP, p);
            m.clicked(inv9, 0, ContainerInput.QUICK_MOVE, p);
            assertSame(ring, p.getInventory().getItem(0));
        }
        // The coin's shift-click put nothing in the ring, because the ring takes keys only.
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        menu.clicked(inv9 + 1, 0, ContainerInput.QUICK_MOVE, p);
        assertTrue(ring.get(DataComponents.CONTAINER).items().get(0).is(Content.item("iron_key")));
        // Shift-clicking the key back out sends it to hotbar slot 8 and empties the ring.
        menu.clicked(0, 0, ContainerInput.QUICK_MOVE, p);
        assertTrue(p.getInventory().getItem(8).is(Content.item("iron_key")) && ring.get(DataComponents.CONTAINER).items().isEmpty());
        // Swapping the held ring for a copy closes the open menu within one tick, leaving the
        // player's own inventory menu current.
        p.getInventory().setItem(0, ring.copy());
        Host.tick(1);
        assertSame(p.inventoryMenu, p.containerMenu);
        // A second player opens a pouch from the off hand. Swapping the off hand with another slot
        // and shift-clicking the other pouch must leave both pouches where they were.
        ServerPlayer q = Host.player(Host.site());
        q.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Content.POUCH.get()));
        q.getInventory().setItem(9, new ItemStack(Content.item("gold_coin")));
        q.getInventory().setItem(10, new ItemStack(Content.POUCH.get()));
        use(q, InteractionHand.OFF_HAND);
        q.containerMenu.clicked(12, Inventory.SLOT_OFFHAND, ContainerInput.SWAP, q);
        q.containerMenu.clicked(13, 0, ContainerInput.QUICK_MOVE, q);
        assertTrue(q.getOffhandItem().is(Content.POUCH.get()) && q.getInventory().getItem(10).is(Content.POUCH.get()));
    }

    @Test
    void seekerNamesDistanceAndRechargeOutlivesRespawn() {
        BlockPos at = Host.site();
        ServerPlayer p = Host.player(at);
        // A locked cache 5 blocks east gives the seeker something to report.
        Host.level().setBlock(at.east(5), Content.CACHES.get(CacheKind.WOOD_CHEST).get().defaultBlockState(), Block.UPDATE_ALL);
        ((CacheBlockEntity) Host.level().getBlockEntity(at.east(5))).setLocks(List.of(LockKind.IRON));
        Host.hold(p, new ItemStack(WagerContent.SEEKER.get()));
        use(p, InteractionHand.MAIN_HAND);
        assertEquals("Treasure 5 blocks to the east.", last(p));
        // A second use while recharging is passed over.
        assertEquals(InteractionResult.PASS, use(p, InteractionHand.MAIN_HAND));
        // respawn returns a new player object. Its seeker still shows the full 10s, so the
        // recharge survives the respawn.
        ServerPlayer q = Host.SERVER.getPlayerList().respawn(p, false, Entity.RemovalReason.KILLED);
        Host.hold(q, new ItemStack(WagerContent.SEEKER.get()));
        use(q, InteractionHand.MAIN_HAND);
        assertEquals("The seeker recharges: 10s", last(q));
    }

    @Test
    void wardBlocksOneMobHit() {
        ServerPlayer p = Host.player(Host.site());
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WagerContent.WARD.get()));
        // The mob attack is attributed to a newly created wood mimic that is never added to the
        // level.
        DamageSource hit = Host.level().damageSources().mobAttack(Content.MIMICS.get(MimicKind.WOOD).get().create(Host.level(), EntitySpawnReason.TRIGGERED));
        // The first mob hit is absorbed, so health stays at 20. The second one lands: 20 - 4 = 16.
        assertFalse(p.hurtServer(Host.level(), hit, 4));
        assertEquals(20, p.getHealth());
        assertTrue(p.hurtServer(Host.level(), hit, 4));
        assertEquals(16, p.getHealth());
    }

    @Test
    void wardIgnoresFallsAndItsRechargeOutlivesRespawn() {
        ServerPlayer p = Host.player(Host.site());
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WagerContent.WARD.get()));
        DamageSource hit = Host.level().damageSources().mobAttack(Content.MIMICS.get(MimicKind.WOOD).get().create(Host.level(), EntitySpawnReason.TRIGGERED));
        // Fall damage passes through the ward and leaves it charged, as the next use reports.
        assertTrue(p.hurtServer(Host.level(), Host.level().damageSources().fall(), 3));
        use(p, InteractionHand.OFF_HAND);
        assertEquals("The ward is ready.", last(p));
        assertFalse(p.hurtServer(Host.level(), hit, 4));
        ServerPlayer q = Host.SERVER.getPlayerList().respawn(p, false, Entity.RemovalReason.KILLED);
        q.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WagerContent.WARD.get()));
        use(q, InteractionHand.OFF_HAND);
        assertEquals("The ward recharges: 60s", last(q));
        // Twenty ticks, one second, do not end the 60-second recharge.
        Host.tick(20);
        assertTrue(q.getCooldowns().isOnCooldown(q.getOffhandItem()));
    }

    @Test
    void fieldGuideSendsNineLines() {
        ServerPlayer p = Host.player(Host.site());
        Host.hold(p, new ItemStack(Content.FIELD_GUIDE.get()));
        use(p, InteractionHand.MAIN_HAND);
        assertEquals(9, p.systemMessages().size());
        assertEquals("Avarune Field Guide", p.systemMessages().get(0).getString());
    }

    @Test
    void ironKeysMergeTheirUses() {
        // Keys with 3 and 4 uses left merge into one key with 7, at a cost of one level and one
        // item.
        AnvilUpdateEvent event = anvil(key("iron_key", 3), key("iron_key", 4), "");
        ItemStack out = event.getOutput();
        assertTrue(out.is(Content.item("iron_key")));
        assertEquals(7, out.getMaxDamage() - out.getDamageValue());
        assertEquals(1, event.getXpCost());
        assertEquals(1, event.getMaterialCost());
    }

    @Test
    void mergingCapsKeepsNamesAndRefusesMasterAndMixedKeys() {
        ItemStack big = key("iron_key", 1);
        // Raising max damage after key has set the damage gives this key extra uses. The merge of
        // two copies is expected at 100 uses, and the anvil name carries over.
        big.set(DataComponents.MAX_DAMAGE, 80);
        ItemStack out = anvil(big, big.copy(), "Spare").getOutput();
        assertEquals(100, out.getMaxDamage() - out.getDamageValue());
        assertEquals("Spare", out.getHoverName().getString());
        ItemStack master = new ItemStack(Content.KEYS.get(KeyKind.ONE).get());
        // A master key and a mix of iron and gold keys both give an empty output.
        assertTrue(anvil(master, master.copy(), "").getOutput().isEmpty());
        assertTrue(anvil(key("iron_key", 3), key("gold_key", 4), "").getOutput().isEmpty());
    }

    @Test
    void prismbladeHitsArePlainOrNineHigher() {
        BlockPos at = Host.site();
        ServerPlayer p = Host.player(at), target = Host.player(at);
        Item blade = WorldContent.WEAPONS.get(WeaponKind.PRISMBLADE).get();
        Host.hold(p, new ItemStack(blade));
        // The fixed seed makes the 12 attacks give the same mix of boosted and plain hits on every
        // run.
        p.getRandom().setSeed(7);
        float plain = (float) p.getAttributeValue(Attributes.ATTACK_DAMAGE);
        int higher = 0;
        for (int i = 0; i < 12; i++) {
            target.setHealth(20);
            // Clearing invulnerability lets every attack land in full.
            target.setInvulnerableTime(0);
            p.attack(target);
            float lost = 20 - target.getHealth();
            assertTrue(lost == plain || lost == plain + 9, "lost " + lost);
            if (lost > plain) higher++;
        }
        // With a 75% chance, this seed has to give at least one boosted hit and at least one plain
        // one among the 12.
        assertTrue(higher > 0 && higher < 12, "higher " + higher);
        List<Component> tip = new java.util.ArrayList<>();
        // The tooltip is built with null context, so its first line depends only on the item.
        blade.appendHoverText(new ItemStack(blade), null, null, tip::add, null);
        assertEquals("Power attack: 75% chance of +9 damage", tip.get(0).getString());
    }
}
