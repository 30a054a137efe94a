/*
 * Cancels two random-structure procedures at their start on a server level while the level's
 * banished state reports everything banished. Otherwise each procedure runs unchanged.
 */
package com.cynerio.wonderlandeternalcross.mixin;

import com.cynerio.wonderlandeternalcross.BanishedManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {"net.mcreator.thewonderland.procedures.RandomStructureSpawnProcedure", "net.mcreator.thewonderland.procedures.RandomStructureProcedure"})
public abstract class StructureAssassinationMixin {

    // One injector serves both target classes, so each target must declare a static execute with
    // this exact parameter list. The coordinates are taken only to match that signature.
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void interceptWonderlandStructures(LevelAccessor world, double x, double y, double z, CallbackInfo ci) {
        // Accessors that are not ServerLevel skip the check and let the procedure run.
        if (world instanceof ServerLevel serverLevel) {
            // Skips the random structure procedures while everything is banished.
            BanishedManager manager = BanishedManager.get(serverLevel);
            if (manager.isEverythingBanished()) {
                ci.cancel();
            }
        }
    }
}
