/*
 * Checks the banish, unbanish, banishall, unbanishall and revitalize commands: their results and
 * error messages, the permission level they need, the config switches that silence their
 * broadcasts, and tab suggestions. Lines starting with a slash run as the player, lines without as
 * the server, which shows in the name each broadcast gives.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.ai.attributes.Attributes;

class ModCommandsTest {
    @Test
    void banishAndUnbanishCommandsWithTheirErrorsAndBroadcasts(@TempDir Path dir) {
        Game game = new Game(dir);

        // the_spawn_pig banishes its group the_spawn, so the_spawn_cow is then already banished;
        // lurker is unbanished just before banishall, which therefore reports 10, the eleven
        // groups less the_spawn, and unbanishall then reports all 11.
        assertEquals("""
                [chat] [COMMAND] Player has banished lurker!
                [error] Entity is already banished.
                [chat] [COMMAND] Player has banished the_spawn!
                [error] Entity is already banished.
                [error] Invalid entity choice.
                [error] This entity cannot be banished!
                [error] Invalid entity choice.
                [error] This entity cannot be unbanished!
                [error] Entity is not banished.
                [chat] [COMMAND] Server has unbanished lurker!
                [chat] [COMMAND] All (10) entities have been banished by Server!
                [chat] [COMMAND] All (11) entities have been unbanished by Player!
                """, game.run("/banish the_wonderland:lurker", "/banish the_wonderland:lurker",
                "/banish the_wonderland:the_spawn_pig", "/banish the_wonderland:the_spawn_cow",
                "/banish minecraft:pig", "/banish the_wonderland:answer_3_spawner",
                "/unbanish minecraft:pig", "/unbanish the_wonderland:pillar_idle", "/unbanish the_wonderland:siren",
                "unbanish the_wonderland:lurker", "banishall", "/unbanishall"));
        assertEquals(0, game.banished().getCurrentlyBanishedCount());
    }

    @Test
    void commandsNeedPermissionLevelTwo(@TempDir Path dir) throws CommandSyntaxException {
        Game game = new Game(dir);

        // A source at permission level 1 is rejected with a syntax exception and changes nothing;
        // level 2 is enough.
        CommandSourceStack guest = new CommandSourceStack(null, game.level(), 1);
        assertThrows(CommandSyntaxException.class, () -> game.server.getCommands().execute("banishall", guest));
        assertEquals(0, game.banished().getCurrentlyBanishedCount());

        game.server.getCommands().execute("banishall", new CommandSourceStack(null, game.level(), 2));
        assertTrue(game.banished().isEverythingBanished());
    }

    @Test
    void commandBroadcastsTurnedOffInTheConfigStaySilent(@TempDir Path dir) {
        Game game = Game.withConfig(dir, "enableCommandBanishBroadcast = false", "enableCommandUnbanishBroadcast = false",
                "enableCommandBanishAllBroadcast = false", "enableCommandUnbanishAllBroadcast = false");

        // With all four broadcast switches off, the commands still act but print nothing.
        assertEquals("", game.run("/banish the_wonderland:siren", "/unbanish the_wonderland:siren", "banishall"));
        assertTrue(game.banished().isEverythingBanished());
        assertEquals("", game.run("unbanishall"));
        assertFalse(game.banished().isBanished("the_wonderland:siren"));
    }

    @Test
    void suggestionsOfferOnlyBanishableWonderlandIds(@TempDir Path dir) {
        Game game = new Game(dir);

        // A ? marks where suggestions are asked for.
        assertEquals("[suggest] [banish, banishall]\n", game.run("/ban?"));
        // Unbanish suggests raw ids such as somebody rather than group names, and offers ids that
        // are not banished.
        assertEquals("[suggest] [the_wonderland:siren, the_wonderland:somebody, the_wonderland:sorrow_stalk]\n",
                game.run("/unbanish the_wonderland:s?"));
        String all = game.run("/banish ?");
        // The banish list shows stalker variants such as pillar_stare but leaves out unbanishable
        // ids, spawners and other namespaces.
        assertTrue(all.contains("the_wonderland:pillar_stare"));
        assertFalse(all.contains("pillar_idle") || all.contains("_spawner") || all.contains("minecraft:"));
    }

    @Test
    void revitalizeClearsTheSiphonAndAnnouncesIt(@TempDir Path dir) {
        Game game = new Game(dir);
        // A siphon penalty of 10 drops m_21233_ from 20 to 10.
        SoulSiphonHandler.applySiphonPenalty(game.player(), 10);
        assertEquals(10f, game.player().m_21233_());

        // revitalize restores both values to 20, removes the penalty key and every modifier on
        // Attributes.f_22276_; an unknown name gives an error.
        assertEquals("[chat] [COMMAND] Player restored Player's vitality.\n[error] No player was found\n",
                game.run("/revitalize Player", "revitalize Nobody"));
        assertEquals(20f, game.player().m_21233_());
        assertEquals(20f, game.player().m_21223_());
        assertFalse(game.player().getPersistentData().m_128441_("wonderland_siphon_penalty"));
        assertTrue(game.player().m_21051_(Attributes.f_22276_).getModifiers().isEmpty());
    }
}
