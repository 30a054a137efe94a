/*
 * Checks the two custom crafting recipes: forging a fully powered wooden cross into an Eternal
 * Cross at damage 2, and recharging it one damage point at a time. Both use silver ingots on the
 * four edge slots, the cross in the centre and empty corners.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraftforge.registries.ForgeRegistries;

class EternalCrossRecipesTest {
    /**
     * The centre slot takes the held stack, which is why repeating the grid works on each previous
     * result.
     */
    private static final String FORGE_GRID = "craft - the_wonderland:silver_ingot - the_wonderland:silver_ingot hand the_wonderland:silver_ingot - the_wonderland:silver_ingot -";

    @Test
    void aFullyPoweredWoodenCrossIsForgedThenRechargedDownToZero(@TempDir Path dir) {
        Game game = new Game(dir);
        game.run("creative 1");

        // Forging gives damage 2, two recharges reach 0, and a cross at 0 no longer matches.
        assertEquals("""
                [craft] 1 wonderlandeternalcross:eternal_cross damage 2 {Damage:2}
                [craft] 1 wonderlandeternalcross:eternal_cross damage 1 {Damage:1}
                [craft] 1 wonderlandeternalcross:eternal_cross damage 0 {Damage:0}
                [craft] no recipe matches
                """, game.run(FORGE_GRID, FORGE_GRID, FORGE_GRID, FORGE_GRID));
    }

    @Test
    void wrongGridsMatchNeitherRecipe(@TempDir Path dir) {
        Game game = new Game(dir);
        CraftingRecipe forging = new EternalCrossRecipe(new ResourceLocation("f"), CraftingBookCategory.MISC);
        CraftingRecipe recharging = new EternalCrossRechargeRecipe(new ResourceLocation("r"), CraftingBookCategory.MISC);
        ItemStack powered = new ItemStack(ModItems.WOODEN_CROSS.get());
        powered.m_41784_().m_128379_("is_fully_powered", true);
        ItemStack eternal = new ItemStack(ModItems.ETERNAL_CROSS.get());
        eternal.m_41721_(2);

        // Passing slot 4 leaves the exact pattern; an ingot in corner 0 or an empty edge 7 breaks
        // it, and an unflagged wooden cross or an Eternal Cross in the centre cannot be forged.
        assertTrue(forging.matches(grid(powered, 4, "-"), game.level()));
        assertFalse(forging.matches(grid(powered, 0, "the_wonderland:silver_ingot"), game.level()));
        assertFalse(forging.matches(grid(powered, 7, "-"), game.level()));
        assertFalse(forging.matches(grid(new ItemStack(ModItems.WOODEN_CROSS.get()), 4, "-"), game.level()));
        assertFalse(forging.matches(grid(eternal, 4, "-"), game.level()));

        // Recharging fails with a stick in corner 6 or on edge 3, with the powered wooden cross,
        // or once the Eternal Cross is at damage 0.
        assertTrue(recharging.matches(grid(eternal, 4, "-"), game.level()));
        assertFalse(recharging.matches(grid(eternal, 6, "minecraft:stick"), game.level()));
        assertFalse(recharging.matches(grid(eternal, 3, "minecraft:stick"), game.level()));
        assertFalse(recharging.matches(grid(powered, 4, "-"), game.level()));
        eternal.m_41721_(0);
        assertFalse(recharging.matches(grid(eternal, 4, "-"), game.level()));
    }

    /** Silver ingots on the edges and the cross in the centre, with one slot changed to the given item. */
    private static CraftingContainer grid(ItemStack center, int slot, String item) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Indices run row by row, so 1, 3, 5 and 7 are the edges that get ingots, 4 is the
            // centre and 0, 2, 6 and 8 stay empty.
            items.add(i == 4 ? center : i % 2 == 1 ? new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("the_wonderland:silver_ingot"))) : ItemStack.EMPTY);
        }
        // The centre is never replaced, so slot 4 keeps the plain pattern whatever item is given.
        if (slot != 4) items.set(slot, item.equals("-") ? ItemStack.EMPTY : new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item))));
        return new CraftingContainer(3, 3, items);
    }
}
