/*
 * Runs short-lived cross effects, each made of two block display entities. spawnNeonCross creates
 * both displays and writes their display data with applyCrossNBT, starting at zero scale 4 blocks
 * above the target and growing over 20 ticks. It then registers a 100-tick record in a static list
 * and adds both entities to the level. onServerTick counts every record down once per tick: it
 * moves the pair toward the target for the first ticks, bursts particles on the last tick, then
 * calls m_146870_ and drops the record. isActiveVFX lets other code ask whether an entity belongs
 * to a live record.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CrossVFXHandler {

    /**
     * One record per effect: both display entities, the ground point targetPos, and a countdown
     * that starts equal to duration.
     */
    private static class CrossVFX {
        Display.BlockDisplay vertical;
        Display.BlockDisplay horizontal;
        Vec3 targetPos;
        int duration; // Durée totale en ticks
        int ticksRemaining;

        CrossVFX(Display.BlockDisplay v, Display.BlockDisplay h, Vec3 pos, int ticks) {
            this.vertical = v;
            this.horizontal = h;
            this.targetPos = pos;
            this.duration = ticks;
            this.ticksRemaining = ticks;
        }
    }

    /**
     * Written by spawnNeonCross, walked and pruned by onServerTick, read by isActiveVFX.
     */
    private static final List<CrossVFX> activeCrosses = new ArrayList<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases, so filtering on one keeps each
        // countdown at one step per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Iterator<CrossVFX> it = activeCrosses.iterator();
        while (it.hasNext()) {
            CrossVFX vfx = it.next();
            vfx.ticksRemaining--;

            // The counter is decremented first, so with duration 100 this holds for ticksRemaining
            // 99 down to 81, which is 19 ticks.
            if (vfx.ticksRemaining > vfx.duration - 20) {
                // Phase d'apparition (descente depuis 4 blocs au-dessus de la cible)
                float progress = (vfx.duration - vfx.ticksRemaining) / 20.0f;
                // The 4.0 matches the 4-block lift of skyPos in spawnNeonCross. At 99 remaining,
                // progress is 1/20 = 0.05 and yOffset is 3.8; at 81, progress is 0.95 and yOffset
                // is 0.2.
                double yOffset = 4.0 * (1.0f - progress);

                vfx.vertical.m_6034_(vfx.targetPos.f_82479_, vfx.targetPos.f_82480_ + yOffset, vfx.targetPos.f_82481_);
                vfx.horizontal.m_6034_(vfx.targetPos.f_82479_, vfx.targetPos.f_82480_ + yOffset, vfx.targetPos.f_82481_);
            }

            // Juste AVANT la disparition (au dernier tick du chrono) : explosion de particules
            if (vfx.ticksRemaining == 1 && vfx.vertical.m_9236_() instanceof ServerLevel level) {
                // Both bursts are centred 2 blocks above targetPos, the middle of the 4-tall
                // column, with a spread of 2.0 on the Y axis.
                level.m_8767_(ParticleTypes.f_123810_, vfx.targetPos.f_82479_, vfx.targetPos.f_82480_ + 2, vfx.targetPos.f_82481_, 10, 0.5, 2.0, 0.5, 0.05);
                level.m_8767_(ParticleTypes.f_123755_, vfx.targetPos.f_82479_, vfx.targetPos.f_82480_ + 2, vfx.targetPos.f_82481_, 5, 0.5, 2.0, 0.5, 0.02);
            }

            // With duration 100 the record is removed on the 100th tick after spawning, one tick
            // after the particle burst.
            if (vfx.ticksRemaining <= 0) {
                if (vfx.vertical != null) vfx.vertical.m_146870_();
                if (vfx.horizontal != null) vfx.horizontal.m_146870_();
                it.remove();
            }
        }
    }

    /**
     * centerPos is where the cross ends up; skyPos is 4 blocks above it, where both displays
     * start.
     */
    public static void spawnNeonCross(ServerLevel level, Vec3 centerPos, float yaw) {
        Vec3 skyPos = centerPos.m_82520_(0, 4, 0);

        Display.BlockDisplay vertical = EntityType.f_268573_.m_20615_(level);
        Display.BlockDisplay horizontal = EntityType.f_268573_.m_20615_(level);

        // If either create call returns null, nothing is registered or added to the level.
        if (vertical != null && horizontal != null) {
            // --- CONFIGURATION VERTICALE ---
            CompoundTag vTag = new CompoundTag();
            // Reads the entity's current data, overwrites display fields, then loads it back; the
            // zero scale makes the column start invisible.
            vertical.m_20240_(vTag);
            vTag.m_128405_("teleport_duration", 20);
            // A translation of -0.5 on X and Z centres the 1-wide column on the entity position.
            applyCrossNBT(vTag, 0, 0, 0, -0.5f, 0, -0.5f);
            vertical.m_20258_(vTag);
            vertical.m_7678_(skyPos.f_82479_, skyPos.f_82480_, skyPos.f_82481_, yaw, 0);
            vertical.m_20049_("wonderland_cross_vfx");

            // Transformation vers l'état final
            CompoundTag growTagV = new CompoundTag();
            vertical.m_20240_(growTagV);
            // The 20-tick growth lines up with the 20-tick descent window in onServerTick, ending
            // at a 1x4x1 column.
            growTagV.m_128405_("interpolation_duration", 20);
            growTagV.m_128405_("start_interpolation", 0);
            applyCrossNBT(growTagV, 1, 4, 1, -0.5f, 0, -0.5f);
            vertical.m_20258_(growTagV);

            // Déclenchement du mouvement
            vertical.m_6034_(centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_);

            // --- CONFIGURATION HORIZONTALE ---
            CompoundTag hTag = new CompoundTag();
            horizontal.m_20240_(hTag);
            hTag.m_128405_("teleport_duration", 20);
            // The crossbar offset is set here as well, so only the scale changes during growth.
            applyCrossNBT(hTag, 0, 0, 0, -1.5f, 2.0f, -0.5f);
            horizontal.m_20258_(hTag);
            horizontal.m_7678_(skyPos.f_82479_, skyPos.f_82480_, skyPos.f_82481_, yaw, 0);
            horizontal.m_20049_("wonderland_cross_vfx");

            // Transformation
            CompoundTag growTagH = new CompoundTag();
            horizontal.m_20240_(growTagH);
            growTagH.m_128405_("interpolation_duration", 20);
            growTagH.m_128405_("start_interpolation", 0);
            // A 3x1x1 bar translated by (-1.5, 2, -0.5) spans X -1.5 to 1.5 and Y 2 to 3, crossing
            // the upper half of the 0-to-4 column.
            applyCrossNBT(growTagH, 3, 1, 1, -1.5f, 2.0f, -0.5f);
            horizontal.m_20258_(growTagH);

            // Déclenchement
            horizontal.m_6034_(centerPos.f_82479_, centerPos.f_82480_, centerPos.f_82481_);

            // The record is registered before the entities are added to the level.
            activeCrosses.add(new CrossVFX(vertical, horizontal, centerPos, 100));
            level.m_7967_(vertical);
            level.m_7967_(horizontal);
        }
    }

    /**
     * Compares by reference, so it matches only the exact entity objects of a record still in the
     * list.
     */
    public static boolean isActiveVFX(Entity entity) {
        for (CrossVFX vfx : activeCrosses) {
            if (vfx.vertical == entity || vfx.horizontal == entity) return true;
        }
        return false;
    }

    /**
     * Writes into the given tag. The single identity quaternion list (0,0,0,1) is stored under
     * both rotation keys, so neither rotation turns the block.
     */
    private static void applyCrossNBT(CompoundTag tag, float sx, float sy, float sz, float tx, float ty, float tz) {
        CompoundTag blockState = new CompoundTag();
        blockState.m_128359_("Name", "minecraft:white_concrete");
        tag.m_128365_("block_state", blockState);

        CompoundTag brightness = new CompoundTag();
        brightness.m_128405_("sky", 15);
        brightness.m_128405_("block", 15);
        tag.m_128365_("brightness", brightness);
        tag.m_128379_("Glowing", true);

        CompoundTag transformation = new CompoundTag();
        ListTag scale = new ListTag();
        scale.add(FloatTag.m_128566_(sx));
        scale.add(FloatTag.m_128566_(sy));
        scale.add(FloatTag.m_128566_(sz));
        transformation.m_128365_("scale", scale);

        ListTag translation = new ListTag();
        translation.add(FloatTag.m_128566_(tx));
        translation.add(FloatTag.m_128566_(ty));
        translation.add(FloatTag.m_128566_(tz));
        transformation.m_128365_("translation", translation);

        ListTag rot = new ListTag();
        rot.add(FloatTag.m_128566_(0));
        rot.add(FloatTag.m_128566_(0));
        rot.add(FloatTag.m_128566_(0));
        rot.add(FloatTag.m_128566_(1));
        transformation.m_128365_("left_rotation", rot);
        transformation.m_128365_("right_rotation", rot);

        tag.m_128365_("transformation", transformation);
    }
}
