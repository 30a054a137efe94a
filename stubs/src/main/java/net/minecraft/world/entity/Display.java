// Stand-in for Minecraft's display entities: no box; a block display keeps its display data through save and load.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Display extends Entity {
    private static final List<String> DATA = List.of("block_state", "brightness", "Glowing", "transformation",
            "teleport_duration", "interpolation_duration", "start_interpolation");
    private final CompoundTag data = new CompoundTag();

    protected Display(EntityType<?> type, Level level) { super(type, level); }

    @Override
    public AABB m_20191_() { return new AABB(m_20185_(), m_20186_(), m_20189_(), m_20185_(), m_20186_(), m_20189_()); }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        for (String key : data.getAllKeys()) tag.putValue(key, data.get(key));
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        // Only these keys are kept, as raw copies, instead of being parsed into display state as
        // Minecraft does.
        for (String key : DATA) if (tag.m_128441_(key)) data.putValue(key, tag.get(key));
    }

    @Override public String toString() { return super.toString() + " " + data; }

    public static class BlockDisplay extends Display {
        public BlockDisplay(EntityType<?> type, Level level) { super(type, level); }
    }
}
