/*
 * Checks the item names and tooltips that Game prints. Cross items show no advanced id lines while
 * a vanilla stick keeps them, and anvil items are listed as embedded. A renamed book shows as
 * Banishment Log, with its own lines hidden while is_banishment_book is true, and each name
 * carries one colour style.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

class TooltipTest {
    @Test
    void namesAndTooltipsWithTheModIdAndTheBooksOwnLinesFilteredOut(@TempDir Path dir) {
        Game game = new Game(dir);

        // In advanced mode nothing is added below the mod line for this item.
        assertEquals("[tooltip] Eternal Cross\n[tooltip] The Wonderland\n",
                game.run("hold wonderlandeternalcross:eternal_cross", "tooltip advanced"));
        // The stick keeps both advanced lines, its translation key and its registry id.
        assertEquals("[tooltip] Silver Cinder\n[tooltip] The Wonderland\n[tooltip] item.minecraft.stick\n[tooltip] minecraft:stick\n",
                game.run("hold wonderlandeternalcross:silver_cinder", "tooltip", "hold minecraft:stick", "tooltip advanced"));
        assertEquals("[tooltip] Spirit Compass\n[tooltip] The Wonderland\n[tooltip] Reveals the progress of the banishment...\n",
                game.run("hold wonderlandeternalcross:spirit_compass", "tooltip"));
        // The crystal shard goes in first, yet it is listed last: Diamond, Crystal Shard.
        assertEquals("[tooltip] Wooden Cross\n[tooltip] The Wonderland\n[tooltip] Embedded: Diamond, Crystal Shard\n",
                game.run("hold wonderlandeternalcross:wooden_cross", "anvil the_wonderland:crystal_shard", "anvil minecraft:diamond", "tooltip")
                        .replaceAll("\\[anvil].*\n", ""));
        // Renaming a book to Banishment gives the name Banishment Log and no other lines; anvil
        // output is stripped.
        assertEquals("[tooltip] Banishment Log\n", game.run("hold minecraft:book", "anvil - Banishment", "tooltip").replaceAll("\\[anvil].*\n", ""));

        ItemStack otherBook = game.player().m_21205_();
        // Setting is_banishment_book to false through m_128379_ brings back the author and
        // Original lines.
        otherBook.m_41783_().m_128379_("is_banishment_book", false);
        assertEquals("[tooltip] Banishment Log\n[tooltip] by The Eternal Cross\n[tooltip] Original\n", game.run("tooltip"));

        assertEquals(List.of(ChatFormatting.DARK_PURPLE), name(ModItems.ETERNAL_CROSS.get()).getStyles());
        assertEquals(List.of(ChatFormatting.AQUA), name(ModItems.WOODEN_CROSS.get()).getStyles());
        assertEquals(List.of(ChatFormatting.LIGHT_PURPLE), name(ModItems.SPIRIT_COMPASS.get()).getStyles());
    }

    /**
     * Casts the m_7626_ result so that its getStyles can be compared.
     */
    private static MutableComponent name(net.minecraft.world.item.Item item) {
        return (MutableComponent) item.m_7626_(new ItemStack(item));
    }
}
