// Stand-in for Minecraft's tooltip flag (advanced tooltips on or off).
package net.minecraft.world.item;

public record TooltipFlag(boolean isAdvanced) {
    public static final TooltipFlag NORMAL = new TooltipFlag(false);
    public static final TooltipFlag ADVANCED = new TooltipFlag(true);
}
