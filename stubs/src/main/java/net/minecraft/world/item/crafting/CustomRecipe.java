// Stand-in for Minecraft's code-defined crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
    /** The recipe book is not shown, so neither the id nor the category is kept. */
    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {}
}
