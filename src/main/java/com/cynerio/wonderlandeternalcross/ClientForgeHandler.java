/*
 * On the client, while the player is using the Eternal Cross and the use counter is at most 10,
 * multiplies both movement input impulses back up by 5.
 */
package com.cynerio.wonderlandeternalcross;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
class ClientForgeHandler {

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Player player = event.getEntity();

        if (player.m_6117_() && player.m_21211_().m_41720_() == ModItems.ETERNAL_CROSS.get()) {
            if (player.m_21252_() <= 10) {
                // Undo the movement slowdown applied while using an item
                event.getInput().f_108566_ /= 0.2F;
                event.getInput().f_108567_ /= 0.2F;
            }
        }
    }
}
