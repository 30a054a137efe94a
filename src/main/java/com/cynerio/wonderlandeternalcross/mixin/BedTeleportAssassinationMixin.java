/*
 * Cancels the target class's static wake-up handler at its start on a server level whenever the
 * level's banished state reports everything banished. Otherwise the handler runs unchanged.
 */
package com.cynerio.wonderlandeternalcross.mixin;

import com.cynerio.wonderlandeternalcross.BanishedManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.thewonderland.procedures.PlayerGoesToBedProcedure")
public abstract class BedTeleportAssassinationMixin {
    
    /**
     * The hook runs at HEAD so that cancelling stops the whole original body, and remap = false
     * keeps the method name exactly as written.
     */
    @Inject(method = "onEntityEndSleep", at = @At("HEAD"), cancellable = true, remap = false)
    private static void interceptBedTeleport(PlayerWakeUpEvent event, CallbackInfo ci) {
        // Levels that are not ServerLevel skip the check, so the procedure always runs there.
        if (event.getEntity().m_9236_() instanceof ServerLevel serverLevel) {
            // Skips the wake-up procedure entirely while everything is banished.
            BanishedManager manager = BanishedManager.get(serverLevel);
            if (manager.isEverythingBanished()) {
                ci.cancel();
            }
        }
    }
}
