// Plain stand-in for net.minecraft.world.item.TooltipFlag; not the real API.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default NORMAL = new Default(false, false), ADVANCED = new Default(true, false);
    boolean isAdvanced();
    boolean isCreative();
    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override public boolean isAdvanced() { return advanced; }
        @Override public boolean isCreative() { return creative; }
    }
}
