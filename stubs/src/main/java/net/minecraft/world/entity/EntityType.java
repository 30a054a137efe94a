// Stand-in for Minecraft's entity type: creates entities of a given size; vanilla ones register on load.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> null, 0.6f, 1.8f);
    public static final EntityType<Display.BlockDisplay> f_268573_ = register("block_display", Display.BlockDisplay::new, 0f, 0f);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String path, EntityFactory<T> factory, float width, float height) {
        return ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(path), new EntityType<>(factory, width, height));
    }

    public T m_20615_(Level level) { return factory.create(this, level); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    /**
     * Gives the registry id, while Minecraft gives the type's translation key.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
