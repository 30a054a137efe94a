// Stand-in for Minecraft's recipe manager: reads data/*/recipes/*.json from the class path through the registered serializers.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final List<CraftingRecipe> recipes = new ArrayList<>();

    public RecipeManager() {
        try {
            for (URL root : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                // Only folders on disk are read here, so data inside jars is skipped, while
                // Minecraft loads recipes from every data pack.
                if (!root.getProtocol().equals("file")) continue;
                try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
                    for (Path file : files.filter(f -> f.getParent().getFileName().toString().equals("recipes") && f.toString().endsWith(".json")).sorted().toList()) {
                        recipes.add(read(file));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CraftingRecipe read(Path file) throws IOException {
        String namespace = file.getParent().getParent().getFileName().toString();
        String name = file.getFileName().toString().replace(".json", "");
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            // A recipe that cannot be read stops all loading here, while Minecraft logs it and
            // skips that recipe.
            if (serializer == null) throw new IllegalStateException("Unknown recipe type " + json.get("type") + " in " + file);
            return serializer.fromJson(new ResourceLocation(namespace, name), json);
        }
    }

    public Optional<CraftingRecipe> getRecipeFor(CraftingContainer container, Level level) {
        return recipes.stream().filter(r -> r.m_8004_(container.m_39347_(), container.m_39346_()) && r.matches(container, level)).findFirst();
    }
}
