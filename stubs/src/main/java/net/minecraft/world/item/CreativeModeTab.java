// Plain stand-in for net.minecraft.world.item.CreativeModeTab; not the real API.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public record CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
    /**
     * Carries nothing here; the game's parameters hold enabled features, operator permission and
     * registry lookups.
     */
    public record ItemDisplayParameters() {}
    public interface Output { void accept(ItemLike item); }
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
    public static Builder builder() { return new Builder(); }
    public static final class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;
        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(title, icon, generator); }
    }
}
