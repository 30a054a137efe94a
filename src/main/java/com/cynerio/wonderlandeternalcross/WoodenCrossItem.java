/*
 * Item whose tooltip lists the gems embedded in the stack, read from three boolean flags in its
 * tag. The name is shown in aqua, and getCreatorModId reports "minecraft" for this stack.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class WoodenCrossItem extends Item {

    public WoodenCrossItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(this.m_5671_(stack)).m_130940_(ChatFormatting.AQUA);
    }

    public String getCreatorModId(ItemStack itemStack) {
        return "minecraft";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237113_("The Wonderland").m_130940_(ChatFormatting.BLUE));

        CompoundTag tag = stack.m_41783_();
        // A stack with no tag shows only the "The Wonderland" line.
        if (tag != null) {
            List<String> embeddings = new ArrayList<>();

            // Gems are listed in a fixed order. A stack with has_diamond and has_crystal set shows
            // "Embedded: Diamond, Crystal Shard".
            if (tag.m_128471_("has_diamond")) embeddings.add("Diamond");
            if (tag.m_128471_("has_amethyst")) embeddings.add("Amethyst Shard");
            if (tag.m_128471_("has_crystal")) embeddings.add("Crystal Shard");

            // When the tag exists but none of the three flags is set, no "Embedded" line is added.
            if (!embeddings.isEmpty()) {
                String embeddedText = "Embedded: " + String.join(", ", embeddings);
                tooltipComponents.add(Component.m_237113_(embeddedText).m_130940_(ChatFormatting.GRAY));
            }
        }

        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }
}
