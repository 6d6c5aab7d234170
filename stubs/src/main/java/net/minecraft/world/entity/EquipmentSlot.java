// Plain stand-in for net.minecraft.world.entity.EquipmentSlot; not the real API.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(false, "mainhand"), OFFHAND(false, "offhand"), FEET(true, "feet"), LEGS(true, "legs"), CHEST(true, "chest"), HEAD(true, "head"), BODY(false, "body");
    private final boolean armor;
    private final String name;
    EquipmentSlot(boolean armor, String name) { this.armor = armor; this.name = name; }
    public String getName() { return name; }
}
