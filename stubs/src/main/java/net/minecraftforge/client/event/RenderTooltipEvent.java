// Stand-in for Forge's tooltip events; GatherComponents carries the lines about to be drawn.
package net.minecraftforge.client.event;

import java.util.List;

import com.mojang.datafixers.util.Either;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderTooltipEvent extends Event {
    private final ItemStack itemStack;

    public RenderTooltipEvent(ItemStack itemStack) { this.itemStack = itemStack; }

    public ItemStack getItemStack() { return itemStack; }

    /**
     * Lacks the screen size, max width and cancelling of Forge's version, and the right side takes
     * any Object, not just a tooltip component.
     */
    public static class GatherComponents extends RenderTooltipEvent {
        private final List<Either<FormattedText, Object>> tooltipElements;

        public GatherComponents(ItemStack itemStack, List<Either<FormattedText, Object>> tooltipElements) {
            super(itemStack);
            this.tooltipElements = tooltipElements;
        }

        public List<Either<FormattedText, Object>> getTooltipElements() { return tooltipElements; }
    }
}
