/*
 * On client setup, registers the Spirit Compass "angle" item property so its model points at the
 * nearest living non-player entity from the "the_wonderland" or "wonderland" namespace. The
 * property function finds the target within a radius, converts its direction into a fraction of a
 * full turn relative to the holder's yaw, and eases the needle toward it with a damped swing. A
 * value of 1.0 is the idle position.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModHandler {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Runs the registration on the main thread through enqueueWork instead of the parallel
        // setup thread.
        event.enqueueWork(() -> {

            ItemProperties.register(
                    ModItems.SPIRIT_COMPASS.get(),
                    new ResourceLocation("angle"),
                    new ClampedItemPropertyFunction() {
                        // One function instance serves every compass stack, so all compasses share
                        // this needle state.
                        private double rotation;
                        private double deltaRotation;
                        private long lastUpdateTick;

                        @Override
                        public float m_142187_(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
                            // With no entity, falls back to the stack's own m_41795_ entity, and
                            // only when m_41794_ is true.
                            if (entity == null && !stack.m_41794_()) return 1.0F;

                            Entity holder = entity != null ? entity : stack.m_41795_();
                            if (holder == null || level == null) return 1.0F;

                            double radarRadius = SpiritCompassItem.getSpiritCompassRadius();

                            if (!SpiritCompassItem.isCompassPointerEnabled() || radarRadius <= 0) {
                                return 1.0F;
                            }

                            BlockPos targetPos = getClosestThreatPos(level, holder, radarRadius);

                            if (targetPos != null) {
                                double targetAngle = getAngleToPos(holder, targetPos);
                                return wobble(level, targetAngle);
                            }

                            return 1.0F;
                        }

                        private BlockPos getClosestThreatPos(ClientLevel level, Entity holder, double radius) {
                            // An axis-aligned box grown by the radius, so targets near its corners
                            // can be farther away than the radius.
                            AABB bounds = holder.m_20191_().m_82400_(radius);

                            List<LivingEntity> threats = level.m_6443_(LivingEntity.class, bounds, e -> {

                                if (e instanceof Player) return false;

                                var id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());

                                return id != null && (id.m_135827_().equals("the_wonderland") || id.m_135827_().equals("wonderland"));
                            });

                            LivingEntity closest = null;
                            double closestDistSq = Double.MAX_VALUE;

                            for (LivingEntity threat : threats) {
                                // Compares squared distances, which picks the same nearest entity
                                // without square roots.
                                double distSq = threat.m_20280_(holder);
                                if (distSq < closestDistSq) {
                                    closestDistSq = distSq;
                                    closest = threat;
                                }
                            }

                            return closest != null ? closest.m_20183_() : null;
                        }

                        private double getAngleToPos(Entity entity, BlockPos pos) {
                            // Yaw and atan2 are both turned into fractions of a full turn and
                            // wrapped into [0, 1).
                            double playerYaw = Mth.m_14109_(entity.m_146908_() / 360.0D, 1.0D);
                            double angleToTarget = Math.atan2(
                                    (pos.m_123343_() + 0.5D) - entity.m_20189_(),
                                    (pos.m_123341_() + 0.5D) - entity.m_20185_()
                            ) / (Math.PI * 2.0D);
                            
                            // Facing yaw 0 with the target straight along +Z gives angleToTarget
                            // 0.25 and rawRotation 1.5. Adding 0.025 and wrapping returns 0.525.
                            double rawRotation = 1.0D - (playerYaw - 0.25D - angleToTarget);

                            double halfFrameOffset = 0.025D;

                            return Mth.m_14109_(rawRotation + halfFrameOffset, 1.0D);
                        }

                        private float wobble(ClientLevel level, double targetAngle) {
                            long gameTime = level.m_46467_();
                            // Updates at most once per game tick, so several calls in one tick
                            // return the same rotation.
                            if (gameTime != lastUpdateTick) {
                                lastUpdateTick = gameTime;
                                double offset = targetAngle - rotation;
                                // Takes the shortest signed turn in [-0.5, 0.5): with target 0.95
                                // and rotation 0.05, 0.9 becomes -0.1, so the needle turns back
                                // through 0.
                                offset = Mth.m_14109_(offset + 0.5D, 1.0D) - 0.5D;
                                deltaRotation += offset * 0.1D;
                                // Adds 10% of the offset as velocity and keeps 80% of it each
                                // tick, so the needle overshoots slightly and then settles.
                                deltaRotation *= 0.8D;
                                rotation = Mth.m_14109_(rotation + deltaRotation, 1.0D);
                            }
                            return (float) rotation;
                        }
                    }
            );
        });
    }
}
