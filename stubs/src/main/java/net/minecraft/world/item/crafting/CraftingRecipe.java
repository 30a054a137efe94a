// Stand-in for Minecraft's crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Only these members are kept, while Minecraft's recipe also exposes its id, type and result item.
 */
public interface CraftingRecipe {
    boolean matches(CraftingContainer container, Level level);
    ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess);
    boolean m_8004_(int width, int height);
    RecipeSerializer<?> m_7707_();
}
