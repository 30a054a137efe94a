/*
 * Once a second per player on the server, rewrites the pages of every banishment book in that
 * player's inventory so they list the currently banished groups. It reads the set of all
 * banishable groups and the shared ban state from BanishedManager. It relies on books that
 * CrossCraftingHandler's anvil recipe marks with "is_banishment_book".
 */
package com.cynerio.wonderlandeternalcross;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BanishmentBookHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only on the server and in the END phase, so each tick does the work once.
        if (event.side.isClient() || event.phase == TickEvent.Phase.START) return;
        // Uses the player's tick counter, so at 20 ticks per second this runs about once a second,
        // at a different tick for each player.
        if (event.player.f_19797_ % 20 != 0) return;

        // The first scan only decides whether any flagged book exists, so players without one skip
        // building the pages.
        if (event.player.m_9236_() instanceof ServerLevel serverLevel) {
            boolean hasBook = false;
            for (int i = 0; i < event.player.m_150109_().m_6643_(); ++i) {
                ItemStack stack = event.player.m_150109_().m_8020_(i);
                if (stack.m_41720_() == Items.f_42615_ && stack.m_41782_() && stack.m_41783_().m_128471_("is_banishment_book")) {
                    hasBook = true;
                    break;
                }
            }

            if (!hasBook) return;

            BanishedManager manager = BanishedManager.get(serverLevel);
            List<String> banishedNames = new ArrayList<>();

            for (String fullId : BanishedManager.getAllBanishableEntities()) {
                if (manager.isBanished(fullId)) {
                    // Removes the namespace, so "wonderland:no_one" and "the_wonderland:no_one"
                    // both appear as "no_one".
                    String cleanName = fullId.contains(":") ? fullId.substring(fullId.indexOf(":") + 1) : fullId;
                    banishedNames.add(cleanName);
                }
            }

            Collections.sort(banishedNames);

            ListTag pages = new ListTag();
            if (banishedNames.isEmpty()) {
                // Same empty page the anvil recipe writes, so a new book and an emptied log look
                // alike.
                pages.add(StringTag.m_129297_("{\"text\":\"§lCurrently Banished:§r\\n\\n§8(Empty)§r\"}"));
            } else {
                // Nine names per page, so 20 names give pages of 9, 9 and 2.
                int itemsPerPage = 9;
                for (int i = 0; i < banishedNames.size(); i += itemsPerPage) {
                    // Each page is a JSON text component using § formatting codes, with a bold
                    // header and one red name per line.
                    StringBuilder pageText = new StringBuilder("{\"text\":\"§lCurrently Banished:§r\\n\\n");
                    int end = Math.min(i + itemsPerPage, banishedNames.size());
                    for (int j = i; j < end; j++) {
                        pageText.append("§c").append(banishedNames.get(j)).append("§r\\n");
                    }
                    pageText.append("\"}");
                    pages.add(StringTag.m_129297_(pageText.toString()));
                }
            }

            // Every flagged book in the inventory gets the same page list, rebuilt each second
            // even if nothing changed.
            for (int i = 0; i < event.player.m_150109_().m_6643_(); ++i) {
                ItemStack stack = event.player.m_150109_().m_8020_(i);
                if (stack.m_41720_() == Items.f_42615_ && stack.m_41782_() && stack.m_41783_().m_128471_("is_banishment_book")) {
                    stack.m_41783_().m_128365_("pages", pages);
                }
            }
        }
    }
}
