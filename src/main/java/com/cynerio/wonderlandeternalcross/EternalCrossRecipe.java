/*
 * Defines a 3x3 crafting recipe that turns a fully powered wooden cross into a new eternal cross.
 * The wooden cross sits in slot 4, with silver ingots on the four edges and empty corners. matches
 * checks that layout and the center's is_fully_powered flag, and assemble builds a fresh result
 * without reading the grid.
 */
package com.cynerio.wonderlandeternalcross;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EternalCrossRecipe extends CustomRecipe {
    public EternalCrossRecipe(ResourceLocation pId, CraftingBookCategory pCategory) {
        super(pId, pCategory);
    }

    /**
     * A stack passes only if its registry path is silver_ingot under the_wonderland or wonderland;
     * stacks failing m_41619_ are rejected before the lookup.
     */
    private boolean isSilverIngot(ItemStack stack) {
        if (stack.m_41619_()) return false;

        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        return itemKey != null && itemKey.m_135815_().equals("silver_ingot") &&
                (itemKey.m_135827_().equals("the_wonderland") || itemKey.m_135827_().equals("wonderland"));
    }

    @Override
    public boolean matches(CraftingContainer pInv, Level pLevel) {
        // Only an exactly 3x3 grid matches; slots run row by row, so 0, 2, 6 and 8 are corners and
        // 1, 3, 5 and 7 are edges.
        if (pInv.m_39347_() == 3 && pInv.m_39346_() == 3) {
            if (!pInv.m_8020_(0).m_41619_() || !pInv.m_8020_(2).m_41619_() ||
                    !pInv.m_8020_(6).m_41619_() || !pInv.m_8020_(8).m_41619_()) {
                return false;
            }

            if (!isSilverIngot(pInv.m_8020_(1)) || !isSilverIngot(pInv.m_8020_(3)) ||
                    !isSilverIngot(pInv.m_8020_(5)) || !isSilverIngot(pInv.m_8020_(7))) {
                return false;
            }

            ItemStack centerItem = pInv.m_8020_(4);
            if (centerItem.m_41720_() != ModItems.WOODEN_CROSS.get()) {
                return false;
            }

            // The m_41782_ check runs before m_41783_ is read; is_fully_powered is set by
            // EternalCrossItem on the wooden cross it leaves behind when an eternal cross wears
            // out.
            if (centerItem.m_41782_() && centerItem.m_41783_().m_128471_("is_fully_powered")) {
                return true;
            }
        }

        return false;
    }

    @Override
    public ItemStack assemble(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        // Nothing from the wooden cross carries over, and its other flags are neither checked nor
        // copied.
        ItemStack result = new ItemStack(ModItems.ETERNAL_CROSS.get());
        result.m_41721_(2); // The new Eternal Cross starts with 2 damage
        return result;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Any grid of at least 3x3 is accepted here, while matches narrows this to exactly 3x3.
        return pWidth >= 3 && pHeight >= 3;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return WonderlandEternalCross.ETERNAL_CROSS_SERIALIZER.get();
    }
}
