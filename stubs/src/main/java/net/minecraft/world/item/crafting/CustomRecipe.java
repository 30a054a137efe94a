// Stand-in for Minecraft's code-defined crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    public ResourceLocation getId() { return id; }
    public CraftingBookCategory category() { return category; }
}
