/*
 * Filters entities as they join a level. Entities tagged as cross effects that CrossVFXHandler
 * does not report as active are discarded, on both client and server. On the server, entities
 * whose type id has the "the_wonderland" or "wonderland" namespace are checked against
 * BanishedManager. Spawners among the unbanishable types are blocked once everything is banished,
 * and a banished base id is always blocked. With auto-banish on, a living mob that spawns near a
 * player holding an off-cooldown Eternal Cross is handed to that cross's banishment sequence, and
 * its spawn is cancelled.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpawnEventHandler {

    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        // This check comes before the side check, so stray effect entities are discarded and
        // cancelled on the client as well as on the server.
        if (event.getEntity().m_19880_().contains("wonderland_cross_vfx")
                && !CrossVFXHandler.isActiveVFX(event.getEntity())) {
            event.getEntity().m_146870_();
            event.setCanceled(true);
            return;
        }

        if (event.getLevel().m_5776_() || !(event.getLevel() instanceof ServerLevel serverLevel)) return;

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        if (id == null || (!id.m_135827_().equals("the_wonderland") && !id.m_135827_().equals("wonderland"))) return;

        BanishedManager manager = BanishedManager.get(serverLevel);

        // Unbanishable types return here whatever the banish list holds. Of these, only those
        // whose path ends in "_spawner" are cancelled, and only when isEverythingBanished is true.
        if (BanishedManager.isUnbanishable(id.m_135815_())) {
            if (id.m_135815_().endsWith("_spawner") && manager.isEverythingBanished()) {
                event.setCanceled(true);
            }
            return;
        }

        // Bans are looked up by the base path, not the exact type path. An id "wonderland:p" is
        // checked as "wonderland:" plus getBaseEntityPath("p").
        String basePath = BanishedManager.getBaseEntityPath(id.m_135815_());
        String baseId = id.m_135827_() + ":" + basePath;

        if (manager.isBanished(baseId)) {
            event.setCanceled(true);
            return;
        }

        if (!BanishedManager.isAutoBanishEnabled()) return;

        if (event.getEntity() instanceof LivingEntity sneakyMob) {
            // The search box is the mob's own bounding box grown by the configured radius on every
            // side.
            AABB bounds = sneakyMob.m_20191_().m_82400_(BanishedManager.getAutoBanishRadius());

            List<Player> nearbyPlayers = serverLevel.m_45976_(Player.class, bounds);

            for (Player player : nearbyPlayers) {
                ItemStack mainHand = player.m_21205_();
                ItemStack offHand = player.m_21206_();

                boolean hasMain = mainHand.m_41720_() == ModItems.ETERNAL_CROSS.get();
                boolean hasOff = offHand.m_41720_() == ModItems.ETERNAL_CROSS.get();

                if (hasMain || hasOff) {
                    // When both hands hold the cross, the main hand is used.
                    Item crossItem = hasMain ? mainHand.m_41720_() : offHand.m_41720_();
                    ItemStack crossStack = hasMain ? mainHand : offHand;

                    // A player whose cross fails this check is skipped, and the loop moves on to
                    // the next nearby player.
                    if (!player.m_36335_().m_41519_(crossItem) && crossItem instanceof EternalCrossItem eternalCross) {
                        InteractionHand activeHand = hasMain ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;

                        eternalCross.triggerBanishmentSequence(
                                serverLevel,
                                player,
                                activeHand,
                                crossStack,
                                List.of(sneakyMob),
                                SoundEvents.f_12513_,
                                1.0f,
                                1.0f,
                                true,
                                true,
                                false
                        );

                        event.setCanceled(true);
                        // Only the first player who qualifies acts. The return ensures one spawn
                        // triggers a single banishment sequence.
                        return;
                    }
                }
            }
        }
    }
}
