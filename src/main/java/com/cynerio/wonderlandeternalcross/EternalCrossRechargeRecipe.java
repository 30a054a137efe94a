/*
 * Defines a 3x3 crafting recipe that removes one point of wear from an eternal cross. matches
 * requires silver ingots in the four edge slots, empty corners and a lightly worn eternal cross in
 * slot 4. assemble then returns that center stack with its damage lowered by one.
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

public class EternalCrossRechargeRecipe extends CustomRecipe {
    public EternalCrossRechargeRecipe(ResourceLocation pId, CraftingBookCategory pCategory) {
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
        // Only an exactly 3x3 grid can match; slots are read row by row, so 0, 2, 6 and 8 are
        // corners and 1, 3, 5 and 7 are edges.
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
            if (centerItem.m_41720_() != ModItems.ETERNAL_CROSS.get()) {
                return false;
            }

            int currentDamage = centerItem.m_41773_();
            // Only damage 1 or 2 qualifies, so an undamaged cross or one worn past 2 is refused; a
            // cross fresh from EternalCrossRecipe starts at 2.
            if (currentDamage == 1 || currentDamage == 2) {
                return true;
            }
        }

        return false;
    }

    @Override
    public ItemStack assemble(CraftingContainer pInv, RegistryAccess pRegistryAccess) {
        ItemStack centerOld = pInv.m_8020_(4);
        // The result is built from the center via m_41777_ with damage one lower: 2 becomes 1, and
        // 1 becomes 0.
        ItemStack result = centerOld.m_41777_();

        int newDamage = centerOld.m_41773_() - 1;
        result.m_41721_(newDamage);

        return result;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Any grid of at least 3x3 is accepted here, while matches requires exactly 3x3.
        return pWidth >= 3 && pHeight >= 3;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return WonderlandEternalCross.ETERNAL_CROSS_RECHARGE_SERIALIZER.get();
    }
}
