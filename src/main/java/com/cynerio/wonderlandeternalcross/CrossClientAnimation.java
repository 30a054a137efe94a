/*
 * On the client, passes the local player's main-hand or off-hand stack to the game renderer's
 * m_109113_ and does nothing while no local player exists.
 */
package com.cynerio.wonderlandeternalcross;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CrossClientAnimation {
    public static void play(boolean isMainHand) {
        var mc = Minecraft.m_91087_();

        if (mc.f_91074_ != null) {

            ItemStack stack = isMainHand
                    ? mc.f_91074_.m_21205_()
                    : mc.f_91074_.m_21206_();

            mc.f_91063_.m_109113_(stack);
        }
    }
}
