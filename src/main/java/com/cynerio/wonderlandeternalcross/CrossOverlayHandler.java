package com.cynerio.wonderlandeternalcross;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// We tell Forge to listen to this class PURELY on the Client side
@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, value = Dist.CLIENT)
public class CrossOverlayHandler {

    // The moment Minecraft draws an element of the screen overlay (hearts, hotbar, crosshair)
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {

        // We only execute if the element being rendered is the Crosshair.
        if (event.getOverlay() != VanillaGuiOverlay.CROSSHAIR.type()) return;

        // The fill starts after 10 ticks of use, grows linearly and caps at 1.0 from tick 90 on.
        // For example, 50 ticks gives (50 - 10) / 80 = 0.5, which is a 60 px fill.
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;

        // Validate context: Player must be actively using and holding our artifact
        if (player.m_6117_() && player.m_21211_().m_41720_() == ModItems.ETERNAL_CROSS.get()) {
            int ticksUsed = player.m_21252_();

            // The bar will only appear after 0.5 seconds (10 ticks) of holding the item
            if (ticksUsed > 10) {

                // Progression tracking: Goes from 0% up to 100% over 4 seconds (80 ticks)
                float charge = Math.min((ticksUsed - 10) / 80.0F, 1.0F);

                GuiGraphics graphics = event.getGuiGraphics();
                int screenWidth = mc.m_91268_().m_85445_();
                int screenHeight = mc.m_91268_().m_85446_();

                // Generating a thin bar right below the player's focal point
                int barWidth = 120;
                int barHeight = 4;
                // This uses integer halving, so on a 427-wide screen the bar starts at x = 153.
                int startX = (screenWidth - barWidth) / 2;
                int startY = screenHeight / 2 + 25; // 25 pixels below the crosshair's center

                int bgColor = 0xFF000000; // Pitch black flat borders
                int fillColor = 0xFF660099;  // Dark purple charging fill

                // If the limit is hit, it shifts into a brighter color
                if (charge >= 1.0f) {
                    fillColor = 0xFFAA00FF; // Neon electric purple fully charged indicator
                }

                // The background is drawn first and reaches one pixel past the bar on each side
                // (122x6), so the fill drawn over it leaves a black frame. At charge 0 the fill
                // has zero width.
                graphics.m_280509_(startX - 1, startY - 1, startX + barWidth + 1, startY + barHeight + 1, bgColor); // Background pane
                graphics.m_280509_(startX, startY, startX + (int)(barWidth * charge), startY + barHeight, fillColor); // Progress layer
            }
        }
    }
}
