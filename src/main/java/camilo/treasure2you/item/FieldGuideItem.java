/*
 * A stack-of-any-size item whose use does its only work on the server, so each chat line is sent
 * once rather than again from the client.
 */
package camilo.treasure2you.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** Prints the guide's title and lines to the player's chat. */
public final class FieldGuideItem extends Item {
    public FieldGuideItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel) {
            player.sendSystemMessage(Component.translatable("guide.treasure2you.title").withStyle(ChatFormatting.GOLD));
            // Lines come from keys guide.treasure2you.1 to guide.treasure2you.8, so adding a page
            // of text to the guide also means raising this bound.
            for (int index = 1; index <= 8; index++) {
                player.sendSystemMessage(Component.translatable("guide.treasure2you." + index).withStyle(ChatFormatting.AQUA));
            }
        }
        return InteractionResult.SUCCESS;
    }
}
