/*
 * Client-only event handlers that adjust presentation. The tooltip handler removes lines naming
 * the mod from the tooltips of the mod's four items, and removes certain lines from a vanilla item
 * whose tag carries is_banishment_book. The FOV handler freezes the view while the Eternal Cross
 * is drawn, then zooms in gradually. Two static fields carry FOV state between calls.
 */
package com.cynerio.wonderlandeternalcross;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ScreenTooltipAssassination {

    /**
     * LOWEST priority makes this run after other listeners, so lines they add can also be removed.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onGatherTooltipComponents(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        Item item = stack.m_41720_();

        if (item == ModItems.WOODEN_CROSS.get() || item == ModItems.ETERNAL_CROSS.get() ||
                item == ModItems.SPIRIT_COMPASS.get() || item == ModItems.SILVER_CINDER.get()) {

            // Only text elements are inspected, and matching is a case-insensitive substring test,
            // so any line containing either phrase is dropped, whatever its source.
            event.getTooltipElements().removeIf(element -> {
                if (element.left().isPresent()) {
                    String rawText = element.left().get().getString().toLowerCase();
                    return rawText.contains("wonderland eternal cross") ||
                            rawText.contains("wonderlandeternalcross");
                }
                return false;
            });
        }

        // The tag-presence check comes first so that reading the boolean never runs on a stack
        // without a tag.
        if (item == Items.f_42615_ && stack.m_41782_() && stack.m_41783_().m_128471_("is_banishment_book")) {
            event.getTooltipElements().removeIf(element -> {
                if (element.left().isPresent()) {
                    String rawText = element.left().get().getString().toLowerCase();
                    return rawText.contains("by the eternal cross") ||
                            rawText.contains("original");
                }
                return false;
            });
        }
    }

    /**
     * FOV modifier captured at the start of a use; 1 is the neutral value it returns to when idle.
     */
    private static float cachedBaseFov = 1f;
    /**
     * Counts the remaining FOV events during which the captured value is held after use stops.
     */
    private static int crossReleaseBuffer = 0;

    @SubscribeEvent
    public static void onComputeFov(ComputeFovModifierEvent event) {
        Player player = event.getPlayer();

        // 1. While actively using the Eternal Cross
        if (player.m_6117_() && player.m_21211_().m_41720_() == ModItems.ETERNAL_CROSS.get()) {
            crossReleaseBuffer = 5; // Reset the 5-tick timer
            int useTicks = player.m_21252_();

            if (useTicks <= 10) { // 0.5 sec pre-draw
                // Lock the FOV at the state it was in when use began
                if (useTicks <= 2) {
                    // Capturing only in the first two use ticks freezes whatever vanilla computed
                    // then, such as a sprint effect, so later changes do not move the view.
                    cachedBaseFov = event.getFovModifier();
                }
                event.setNewFovModifier(cachedBaseFov);
            } else {
                // 4.0 sec blend from base FOV + 15% zoom
                float progress = Math.min((useTicks - 10) / 80.0f, 1.0f);
                // For example, at 50 use ticks progress is (50 - 10) / 80 = 0.5, giving base ×
                // 1.075; from 90 ticks on, progress stays at 1 and the zoom at 1.15 × base.
                event.setNewFovModifier(cachedBaseFov * (1.0f + (0.15f * progress)));
            }
        }
        // 2. Shortly after releasing the cross
        else if (crossReleaseBuffer > 0) {
            crossReleaseBuffer--;
            // Hold the FOV at the base value for 5 ticks after release
            event.setNewFovModifier(cachedBaseFov);
        }
        // 3. Not using the cross
        else {
            // Resetting here makes the next use capture a fresh base instead of reusing the old
            // one.
            cachedBaseFov = 1.0f;
        }
    }
}
