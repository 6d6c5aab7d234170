// Plain stand-in for net.minecraft.world.item.CreativeModeTab; not the real API.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
    public record ItemDisplayParameters() {}
    public interface Output { void accept(ItemLike item); }
    @FunctionalInterface public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;
    private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) { this.title = title; this.icon = icon; this.generator = generator; }
    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private Component title = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator generator = (parameters, output) -> {};
        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(title, icon, generator); }
    }
}
