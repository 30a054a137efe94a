// Stand-in for Minecraft's recipe serializer: builds a recipe from its JSON file.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends CraftingRecipe> {
    T fromJson(ResourceLocation id, JsonObject json);
}
