// Plain stand-in for net.minecraft.world.item.equipment.ArmorType; not the real API.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public enum ArmorType {
    /**
     * Only HELMET here; the game has four more.
     */
    HELMET(EquipmentSlot.HEAD, 11);
    private final EquipmentSlot slot;
    private final int unitDurability;
    ArmorType(EquipmentSlot slot, int unitDurability) { this.slot = slot; this.unitDurability = unitDurability; }
    public EquipmentSlot getSlot() { return slot; }
    public int getDurability(int multiplier) { return unitDurability * multiplier; }
}
