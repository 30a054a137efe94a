// Stand-in for Minecraft's shaped recipe: a pattern of items anywhere in the grid, or mirrored.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
    public static final RecipeSerializer<ShapedRecipe> SERIALIZER = ForgeRegistries.RECIPE_SERIALIZERS.register(
            new ResourceLocation("crafting_shaped"), ShapedRecipe::fromJson);

    private final List<String> pattern;
    private final Map<Character, Item> key;
    private final ItemStack result;

    private ShapedRecipe(List<String> pattern, Map<Character, Item> key, ItemStack result) {
        this.pattern = pattern;
        this.key = key;
        this.result = result;
    }

    private static ShapedRecipe fromJson(ResourceLocation id, JsonObject json) {
        Map<Character, Item> key = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("key").entrySet()) {
            // Each key takes one item id here, while Minecraft also accepts tags and lists of
            // items.
            key.put(entry.getKey().charAt(0), item(entry.getValue().getAsJsonObject()));
        }
        // Rows are kept as written, blank edges included, while Minecraft trims rows and columns
        // made only of spaces.
        List<String> pattern = json.getAsJsonArray("pattern").asList().stream().map(JsonElement::getAsString).toList();
        JsonObject result = json.getAsJsonObject("result");
        // Only the result's item and count are read here, while Forge also reads NBT for it.
        return new ShapedRecipe(pattern, key, new ItemStack(item(result), result.has("count") ? result.get("count").getAsInt() : 1));
    }

    private static Item item(JsonObject json) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString()));
    }

    @Override
    public boolean matches(CraftingContainer container, Level level) {
        int width = pattern.get(0).length(), height = pattern.size();
        for (int dx = 0; dx <= container.m_39347_() - width; dx++) {
            for (int dy = 0; dy <= container.m_39346_() - height; dy++) {
                if (matches(container, dx, dy, false) || matches(container, dx, dy, true)) return true;
            }
        }
        return false;
    }

    private boolean matches(CraftingContainer container, int dx, int dy, boolean mirrored) {
        int width = pattern.get(0).length(), height = pattern.size();
        for (int x = 0; x < container.m_39347_(); x++) {
            for (int y = 0; y < container.m_39346_(); y++) {
                int px = x - dx, py = y - dy;
                boolean inside = px >= 0 && py >= 0 && px < width && py < height;
                Item wanted = inside ? key.getOrDefault(pattern.get(py).charAt(mirrored ? width - 1 - px : px), Items.AIR) : Items.AIR;
                if (container.m_8020_(x + y * container.m_39347_()).m_41720_() != wanted) return false;
            }
        }
        return true;
    }

    @Override public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) { return result.m_41777_(); }
    @Override public boolean m_8004_(int width, int height) { return width >= pattern.get(0).length() && height >= pattern.size(); }
    @Override public RecipeSerializer<?> m_7707_() { return SERIALIZER; }
}
