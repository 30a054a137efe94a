// Stand-in for The Wonderland mod: registers its two items, the entity types listed in the_wonderland_entities.txt and its bed procedure.
package net.mcreator.thewonderland;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.mcreator.thewonderland.procedures.PlayerGoesToBedProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

public class TheWonderlandMod {
    public static final String MODID = "the_wonderland";

    public static void register() {
        ForgeRegistries.ITEMS.register(new ResourceLocation(MODID, "silver_ingot"), new Item(new Item.Properties()));
        ForgeRegistries.ITEMS.register(new ResourceLocation(MODID, "crystal_shard"), new Item(new Item.Properties()));
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                TheWonderlandMod.class.getResourceAsStream("/the_wonderland_entities.txt"), StandardCharsets.UTF_8))) {
            in.lines().map(String::trim).filter(line -> !line.isEmpty()).forEach(path -> ForgeRegistries.ENTITY_TYPES.register(
                    new ResourceLocation(MODID, path), new EntityType<>(LivingEntity::new, 0.6f, 1.8f)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MinecraftForge.EVENT_BUS.register(PlayerGoesToBedProcedure.class);
    }
}
