// Stand-in for Minecraft's level: its entities, found by box; sounds and joins printed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    private final List<Entity> entities;
    private final boolean clientSide;

    protected Level(List<Entity> entities, boolean clientSide) {
        this.entities = entities;
        this.clientSide = clientSide;
    }

    @Override public boolean m_5776_() { return clientSide; }
    public abstract long m_46467_();
    public MinecraftServer m_7654_() { return null; }
    public List<Entity> entities() { return entities; }

    /**
     * Every entity in the box is taken here, while Minecraft's version leaves out spectators.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sounds are printed here rather than played to nearby players.
        System.out.println("[sound] " + sound.name() + " at " + pos + " volume " + volume + " pitch " + pitch);
    }

    /** Posts EntityJoinLevelEvent; the entity joins unless that was cancelled. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            System.out.println("[world] refused " + entity);
            return false;
        }
        entities.add(entity);
        System.out.println("[world] joined " + entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) System.out.println("[world] left " + entity);
    }
}
