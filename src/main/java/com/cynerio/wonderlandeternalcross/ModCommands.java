/*
 * Registers the operator commands banish, unbanish, banishall, unbanishall and revitalize when
 * Forge fires the command registration event. The single-entity commands take an entity type id,
 * reject any whose namespace is not "the_wonderland" or "wonderland" or whose path BanishedManager
 * marks unbanishable, then reduce the id to a base id and update the per-level BanishedManager.
 * The bulk commands loop over BanishedManager's banishable list and count how many calls report a
 * change. Revitalize clears a player's siphon data and maximum-health modifier. Each command
 * reports success as 1 and refusal as 0 to Brigadier.
 */
package com.cynerio.wonderlandeternalcross;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID)
public class ModCommands {
    @SubscribeEvent
    public static void onCommandsRegister(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The suggestion filter only narrows tab completion; a typed id can be anything, which is
        // why executeBanish repeats the namespace and unbanishable checks.
        dispatcher.register(Commands.m_82127_("banish")
                .requires(c -> c.m_6761_(2))
                .then(Commands.m_82129_("entity", ResourceLocationArgument.m_106984_())
                        .suggests((context, builder) -> SharedSuggestionProvider.m_82957_(
                                ForgeRegistries.ENTITY_TYPES.getKeys().stream()
                                        .filter(id -> (id.m_135827_().equals("the_wonderland") || id.m_135827_().equals("wonderland")) && !BanishedManager.isUnbanishable(id.m_135815_())),
                                builder))
                        .executes(context -> executeBanish(context, ResourceLocationArgument.m_107011_(context, "entity")))));

        // Suggestions use the same filter as banish, so types that are not banished are offered
        // too; executeUnbanish refuses those with "Entity is not banished."
        dispatcher.register(Commands.m_82127_("unbanish")
                .requires(c -> c.m_6761_(2))
                .then(Commands.m_82129_("entity", ResourceLocationArgument.m_106984_())
                        .suggests((context, builder) -> SharedSuggestionProvider.m_82957_(
                                ForgeRegistries.ENTITY_TYPES.getKeys().stream()
                                        .filter(id -> (id.m_135827_().equals("the_wonderland") || id.m_135827_().equals("wonderland")) && !BanishedManager.isUnbanishable(id.m_135815_())),
                                builder))
                        .executes(context -> executeUnbanish(context, ResourceLocationArgument.m_107011_(context, "entity")))));

        // Takes no argument; the set of ids comes from BanishedManager.getAllBanishableEntities
        // inside the handler.
        dispatcher.register(Commands.m_82127_("banishall")
                .requires(c -> c.m_6761_(2))
                .executes(ModCommands::executeBanishAll));

        dispatcher.register(Commands.m_82127_("unbanishall")
                .requires(c -> c.m_6761_(2))
                .executes(ModCommands::executeUnbanishAll));

        dispatcher.register(Commands.m_82127_("revitalize")
                .requires(c -> c.m_6761_(2))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(context -> executeRestoreHealth(context, EntityArgument.m_91474_(context, "target")))));
    }

    /**
     * Clears three siphon keys from the player's persistent data, strips the siphon modifier from
     * maximum health, heals to full, and always broadcasts the result regardless of any broadcast
     * setting.
     */
    private static int executeRestoreHealth(CommandContext<CommandSourceStack> context, Player target) {
        CompoundTag data = target.getPersistentData();
        data.m_128473_("wonderland_siphon_penalty");
        data.m_128473_("wonderland_siphon_timer");
        data.m_128473_("wonderland_siphon_timer_f");

        AttributeInstance maxHealth = target.m_21051_(Attributes.f_22276_);
        // If the player has no such attribute instance, the siphon tags are still cleared but
        // health is left as it is.
        if (maxHealth != null) {
            // The modifier is removed before healing so the heal on the next line fills to the
            // restored maximum rather than the reduced one.
            maxHealth.m_22120_(SoulSiphonHandler.SIPHON_UUID);
            target.m_21153_(target.m_21233_());
        }

        CommandSourceStack source = context.getSource();
        // Console and other non-player sources have no Player entity and are named "Server" in the
        // message.
        Player executor = source.m_81373_() instanceof Player p ? p : null;
        String executorName = executor != null ? executor.m_7755_().getString() : "Server";

        MutableComponent message = Component.m_237119_()
                .m_7220_(Component.m_237113_("[COMMAND] ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(executorName + " restored " + target.m_7755_().getString() + "'s vitality.").m_130940_(ChatFormatting.GREEN));
        source.m_81377_().m_6846_().m_240416_(message, false);

        return 1;
    }

    /**
     * The state is keyed by namespace plus base path, so an id such as the_wonderland:x is stored
     * as "the_wonderland:" followed by whatever getBaseEntityPath returns for "x".
     */
    private static int executeBanish(CommandContext<CommandSourceStack> context, ResourceLocation entityId) {
        CommandSourceStack source = context.getSource();
        // Both accepted namespaces are checked explicitly because the argument parser accepts any
        // resource location.
        if (!entityId.m_135827_().equals("the_wonderland") && !entityId.m_135827_().equals("wonderland")) {
            source.m_243053_(Component.m_237113_("Invalid entity choice.").m_130940_(ChatFormatting.RED));
            return 0;
        }

        if (BanishedManager.isUnbanishable(entityId.m_135815_())) {
            source.m_243053_(Component.m_237113_("This entity cannot be banished!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        ServerLevel level = source.m_81372_();
        BanishedManager manager = BanishedManager.get(level);
        Player player = source.m_81373_() instanceof Player p ? p : null;

        String basePath = BanishedManager.getBaseEntityPath(entityId.m_135815_());
        String baseId = entityId.m_135827_() + ":" + basePath;

        // An existing entry makes the command fail with 0 before the manager is changed.
        if (manager.isBanished(baseId)) {
            source.m_243053_(Component.m_237113_("Entity is already banished.").m_130940_(ChatFormatting.RED));
            return 0;
        } else {
            // The broadcast needs both a true result from banish and the flag from
            // isBroadcastCBEnabled; the command returns 1 in every case that gets past the
            // isBanished check.
            if (manager.banish(baseId)) {
                if (BanishedManager.isBroadcastCBEnabled()) {
                    String playerName = player != null ? player.m_7755_().getString() : "Server";
                    MutableComponent message = Component.m_237119_()
                            .m_7220_(Component.m_237113_("[COMMAND] ").m_130940_(ChatFormatting.GRAY))
                            .m_7220_(Component.m_237113_(playerName).m_130940_(ChatFormatting.YELLOW))
                            .m_7220_(Component.m_237113_(" has banished ").m_130940_(ChatFormatting.WHITE))
                            .m_7220_(Component.m_237113_(basePath).m_130940_(ChatFormatting.RED))
                            .m_7220_(Component.m_237113_("!").m_130940_(ChatFormatting.WHITE));

                    // Sent through the server's player list, so every online player sees it, not
                    // only the issuer.
                    level.m_7654_().m_6846_().m_240416_(message, false);
                }
            }
            return 1;
        }
    }

    /**
     * Runs the same validation as executeBanish, then leaves both the state change and any message
     * to unbanishAndBroadcast, passing a null player for non-player sources.
     */
    private static int executeUnbanish(CommandContext<CommandSourceStack> context, ResourceLocation entityId) {
        CommandSourceStack source = context.getSource();
        if (!entityId.m_135827_().equals("the_wonderland") && !entityId.m_135827_().equals("wonderland")) {
            source.m_243053_(Component.m_237113_("Invalid entity choice.").m_130940_(ChatFormatting.RED));
            return 0;
        }

        if (BanishedManager.isUnbanishable(entityId.m_135815_())) {
            source.m_243053_(Component.m_237113_("This entity cannot be unbanished!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        ServerLevel level = source.m_81372_();
        BanishedManager manager = BanishedManager.get(level);
        Player player = source.m_81373_() instanceof Player p ? p : null;

        String basePath = BanishedManager.getBaseEntityPath(entityId.m_135815_());
        // The id is rebuilt exactly as in executeBanish so that both commands look up the same
        // key.
        String baseId = entityId.m_135827_() + ":" + basePath;

        if (!manager.isBanished(baseId)) {
            source.m_243053_(Component.m_237113_("Entity is not banished.").m_130940_(ChatFormatting.RED));
            return 0;
        } else {
            manager.unbanishAndBroadcast(baseId, basePath, player, level);
            return 1;
        }
    }

    /**
     * Always returns 1, even when no id changed and count stays 0.
     */
    private static int executeBanishAll(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.m_81372_();
        BanishedManager manager = BanishedManager.get(level);

        int count = 0;
        for (String fullId : BanishedManager.getAllBanishableEntities()) {
            // Only calls that return true are counted, so the message can report fewer entities
            // than the list holds; for example, 3 changed out of 10 gives "All (3) entities".
            if (manager.banish(fullId)) {
                count++;
            }
        }

        if (BanishedManager.isBroadcastCBAEnabled()) {
            Player player = source.m_81373_() instanceof Player p ? p : null;
            String playerName = player != null ? player.m_7755_().getString() : "Server";

            MutableComponent message = Component.m_237119_()
                    .m_7220_(Component.m_237113_("[COMMAND] ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_("All (" + count + ") entities have been banished by ").m_130940_(ChatFormatting.GREEN))
                    .m_7220_(Component.m_237113_(playerName).m_130940_(ChatFormatting.DARK_GREEN))
                    .m_7220_(Component.m_237113_("!").m_130940_(ChatFormatting.GREEN));

            source.m_81377_().m_6846_().m_240416_(message, false);
        }
        return 1;
    }

    /**
     * Mirrors executeBanishAll: count sums only the unbanish calls that return true, and the
     * message is gated by isBroadcastCUAEnabled.
     */
    private static int executeUnbanishAll(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.m_81372_();
        BanishedManager manager = BanishedManager.get(level);

        int count = 0;
        for (String fullId : BanishedManager.getAllBanishableEntities()) {
            if (manager.unbanish(fullId)) {
                count++;
            }
        }

        if (BanishedManager.isBroadcastCUAEnabled()) {
            Player player = source.m_81373_() instanceof Player p ? p : null;
            String playerName = player != null ? player.m_7755_().getString() : "Server";

            MutableComponent message = Component.m_237119_()
                    .m_7220_(Component.m_237113_("[COMMAND] ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_("All (" + count + ") entities have been unbanished by ").m_130940_(ChatFormatting.RED))
                    .m_7220_(Component.m_237113_(playerName).m_130940_(ChatFormatting.DARK_RED))
                    .m_7220_(Component.m_237113_("!").m_130940_(ChatFormatting.RED));

            source.m_81377_().m_6846_().m_240416_(message, false);
        }
        return 1;
    }
}
