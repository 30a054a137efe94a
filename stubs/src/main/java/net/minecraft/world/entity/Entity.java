// Stand-in for Minecraft's entity: position, rotation, box, tags and persistent data in a level.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean sprinting;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        setRot(yRot, xRot);
    }

    /** Yaw 0 faces +z; a positive pitch looks down. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getEyeHeight() { return type.getHeight() * 0.85f; }
    public Vec3 m_146892_() { return new Vec3(x, y + getEyeHeight(), z); }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double m_20280_(Entity other) { return m_20182_().distanceToSqr(other.m_20182_()); }

    public void m_146870_() { level.removeEntity(this); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public DamageSources m_269291_() { return new DamageSources(); }

    public Component m_7755_() { return Component.m_237113_(type.toString()); }

    public Set<String> m_19880_() { return tags; }
    /**
     * There is no limit here, while Minecraft refuses new tags once an entity has 1024.
     */
    public boolean m_20049_(String tag) { return tags.add(tag); }
    public CompoundTag getPersistentData() { return persistentData; }

    /**
     * Writes only Tags and a copy of ForgeData, while Minecraft also saves position, motion,
     * rotation and UUID.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (String name : tags) list.add(StringTag.m_129297_(name));
        tag.m_128365_("Tags", list);
        tag.m_128365_("ForgeData", persistentData.copy());
        return tag;
    }

    /**
     * Reads back only Tags, while Minecraft also restores position, rotation, motion and
     * ForgeData.
     */
    public void m_20258_(CompoundTag tag) {
        ListTag list = tag.m_128437_("Tags", 8);
        for (int i = 0; i < list.size(); i++) tags.add(list.m_128778_(i));
    }

    public boolean m_20142_() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    /**
     * Always on the ground in this stub.
     */
    public boolean m_20096_() { return true; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }

    public void tick() { f_19797_++; }

    @Override public String toString() { return type + " at " + m_20182_(); }
}
