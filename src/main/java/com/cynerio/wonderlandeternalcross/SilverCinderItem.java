/*
 * Plain item whose tooltip starts with a blue "The Wonderland" line and whose Forge creator mod id
 * is reported as "minecraft" rather than this mod's id.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SilverCinderItem extends Item {

    public SilverCinderItem(Properties properties) {
        super(properties);
    }

    @Override
    public String getCreatorModId(ItemStack itemStack) {
        // Forge uses this hook to decide which mod an item stack is attributed to.
        return "minecraft";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237113_("The Wonderland").m_130940_(ChatFormatting.BLUE));
        // The custom line is added before super runs, so it comes ahead of any lines the base
        // class adds.
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }
}
