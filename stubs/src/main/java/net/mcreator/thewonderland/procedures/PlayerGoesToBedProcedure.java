// Stand-in for The Wonderland's bed procedure: a player who wakes up is taken away to The Wonderland.
package net.mcreator.thewonderland.procedures;

import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import standin.Loader;

public class PlayerGoesToBedProcedure {
    @SubscribeEvent
    public static void onEntityEndSleep(PlayerWakeUpEvent event) {
        if (Loader.cancelledAtHead(PlayerGoesToBedProcedure.class, "onEntityEndSleep", event)) return;
        System.out.println("[world] PlayerGoesToBedProcedure: The Wonderland takes " + event.getEntity().m_7755_().getString() + " away");
    }
}
