/*
 * Drives the Eternal Cross in a running game: a short release takes one target, a hold of at least
 * ninety ticks banishes the nearest in view at a cost to the player, each use adds a damage point
 * until the last one reverts it to a wooden cross, and just holding it banishes what is close.
 * Regexes strip join, status, world or particle lines where a test ignores them.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

class EternalCrossItemTest {
    private static final String HOLD = "hold wonderlandeternalcross:eternal_cross";

    @Test
    void aShortReleaseBanishesTheEntityLookedAt(@TempDir Path dir) {
        Game game = new Game(dir);

        assertEquals("""
                [swing] Player swings main_hand
                [chat] Player has banished lurker!
                [particles] f_123755_ x100 at 0.00 65.00 10.00
                [world] left the_wonderland:lurker at 0.00 64.00 10.00
                [sound] f_12556_ at 0 64 0 volume 4.0 pitch 0.5
                """, game.run(HOLD, "summon the_wonderland:lurker 0 64 10", "use", "tick 3", "release").replaceAll("\\[(world\\] joined|status).*\n", ""));
        assertTrue(game.banished().isBanished("the_wonderland:lurker"));
        assertTrue(game.player().m_36335_().m_41519_(ModItems.ETERNAL_CROSS.get()));
        // A new cross starts at damage 0 and this one use raises it to 1.
        assertEquals(1, game.player().m_21205_().m_41773_());
    }

    @Test
    void aShortReleaseTakesTheNearerOfTheTargetInSightAndTheNearestStalkerInView(@TempDir Path dir) {
        Game game = Game.withConfig(dir, "cooldownSeconds = 1");
        // siren sits about 12.4 blocks away off to the side, err_66 straight ahead at 20 and
        // wasonce 8 behind; the nearer siren wins.
        game.run(HOLD, "summon the_wonderland:siren 3 64 12", "summon the_wonderland:err_66 0 64 20", "summon the_wonderland:wasonce 0 64 -8");
        assertTrue(game.run("use", "release").contains("has banished siren!"));

        game.run("tick 20", "summon the_wonderland:fate_normal 3 64 12", "summon the_wonderland:blue_eye 0 64 7");
        // Next, blue_eye straight ahead at 7 beats fate_normal at about 12.4; twenty ticks later
        // fate_normal goes and is named by its group, fate.
        assertTrue(game.run("use", "release").contains("has banished blue_eye!"));
        assertTrue(game.run("tick 20", "use", "release").contains("has banished fate!"));

        // Turned 90 degrees, the use finds no target: m_41519_ stays false and wasonce is still
        // free.
        game.run("tick 20", "look 90 0", "use", "release");
        assertFalse(game.player().m_36335_().m_41519_(ModItems.ETERNAL_CROSS.get()));
        assertFalse(game.banished().isBanished("the_wonderland:wasonce"));
    }

    @Test
    void aLongHoldBanishesTheNearestInViewSiphoningHalfTheHeartsUnderANeonCross(@TempDir Path dir) {
        Game game = new Game(dir);
        // blue_eye at 12 is nearer than err_66 at 30, so only blue_eye is taken after 95 held
        // ticks.
        String out = game.run(HOLD, "summon the_wonderland:blue_eye 0 64 12", "summon the_wonderland:err_66 0 64 30", "use", "tick 95", "release");

        assertTrue(out.contains("[particles] f_123810_ x6 at 0.00 64.25 0.00\n") && out.contains("[chat] Player has banished blue_eye!\n"));
        assertFalse(out.contains("err_66!"));
        // Half the hearts: m_21233_ goes from 20 to 10 and m_21223_ ends at 9.9.
        assertEquals(12, game.player().m_36324_().m_38702_());
        assertEquals(10f, game.player().m_21233_());
        assertEquals(9.9f, game.player().m_21223_(), 1e-5);
        assertEquals("wonderlandeternalcross:eternal_cross 2800 ticks", game.player().m_36335_().toString());

        // Two Display entities form the cross; the first one found sits 3.8 above y 64 after a
        // tick, 0.2 above after 98 more, and both are gone 100 ticks after release.
        assertEquals(2, game.level().entities().stream().filter(e -> e instanceof Display).count());
        game.run("tick");
        Entity display = game.level().entities().stream().filter(e -> e instanceof Display).findFirst().get();
        assertEquals(64 + 3.8, display.m_20186_(), 1e-5);
        game.run("tick 98");
        assertEquals(64 + 0.2, display.m_20186_(), 1e-5);
        game.run("tick");
        assertFalse(game.level().entities().stream().anyMatch(e -> e instanceof Display));
    }

    @Test
    void longHoldRulesCancelRefuseMissAndWaitForNinetyTicks(@TempDir Path dir) {
        Game game = Game.withConfig(dir, "cooldownSeconds = 1");
        game.run(HOLD, "summon the_wonderland:siren 0 64 20");
        SoulSiphonHandler.applySiphonPenalty(game.player(), 13);

        // Released at fifty ticks, the use does nothing visible.
        assertEquals("", game.run("use", "tick 50", "release").replaceAll("\\[(particles|status|world).*\n", ""));
        // Looking steeply down cancels the long hold with a message.
        assertEquals("[chat] Banishment Cancelled.\n", game.run("look 0 80", "use", "tick 95", "release").replaceAll("\\[(particles|status|world).*\n", ""));
        // Level again, this hold goes through: the stored penalty rises from 13 to 18 and m_21233_
        // falls to 2.
        game.run("look 0 0", "use", "tick 95", "release");
        assertEquals(2f, game.player().m_21233_());
        assertEquals(18.0, game.player().getPersistentData().m_128459_("wonderland_siphon_penalty"));
        game.run("tick 40");
        assertEquals("[chat] Your soul is too weak to reach that far...\n", game.run("use", "tick 95", "release").replaceAll("\\[(particles|status|world).*\n", ""));

        // After /revitalize clears the penalty, a hold with nothing in sight costs 0.1 magic
        // damage.
        game.run("/revitalize Player", "tick 40");
        String miss = game.run("use", "tick 95", "release");
        assertTrue(miss.contains("[chat] Nothing in sight... Ouch!\n[hurt] Player took 0.1 (magic), health 17.9\n"));
        assertEquals("wonderlandeternalcross:eternal_cross 2 ticks", game.player().m_36335_().toString());

        game.run("summon the_wonderland:err_66 0 64 20", "tick 40");
        // A penalty of 15 again blocks the reach to err_66 at 20 blocks.
        SoulSiphonHandler.applySiphonPenalty(game.player(), 15);
        assertEquals("[chat] Your soul is too weak to reach that far...\n", game.run("use", "tick 95", "release").replaceAll("\\[(particles|status|world).*\n", ""));
        assertEquals(3f, game.player().m_21233_());
    }

    @Test
    void theLastUseTurnsTheEternalCrossIntoAFullyPoweredWoodenCross(@TempDir Path dir) {
        Game game = new Game(dir);
        game.run(HOLD, "summon the_wonderland:lurker 0 64 10");
        // At damage 2 the next use is the last: the cross breaks into a wooden cross with all four
        // flags.
        game.player().m_21205_().m_41721_(2);

        assertTrue(game.run("use", "release").contains("[sound] minecraft:entity.item.break"));
        ItemStack held = game.player().m_21205_();
        assertEquals(ModItems.WOODEN_CROSS.get(), held.m_41720_());
        assertEquals("{has_diamond:true,has_amethyst:true,has_crystal:true,is_fully_powered:true}", held.m_41783_().toString());
    }

    @Test
    void holdingTheCrossBanishesEveryBanishableEntityInRadiusAtOnce(@TempDir Path dir) {
        Game game = new Game(dir);
        // In the off hand, one tick takes lurker and somebody within about three blocks, skips the
        // unbanishable pillar_idle at two and leaves siren at twelve.
        game.run("summon the_wonderland:lurker 2 64 2", "summon the_wonderland:somebody -3 64 0", "summon the_wonderland:pillar_idle 0 64 -2",
                "summon the_wonderland:siren 0 64 12", "hold wonderlandeternalcross:eternal_cross off");

        String out = game.run("tick");
        assertTrue(out.contains("has banished lurker!") && out.contains("has banished someone!") && out.endsWith("[client] item activation: wonderlandeternalcross:eternal_cross\n"));
        // Two banished, one damage point, and three entities left in the level.
        assertEquals(1, game.player().m_21206_().m_41773_());
        assertEquals(3, game.level().entities().size());

        // At ten blocks the_spawn_cow outlasts 1600 ticks; moved to one block away it is taken on
        // the next tick as the_spawn.
        game.run("summon the_wonderland:the_spawn_cow 10 64 0", "tick 1600");
        assertFalse(game.banished().isBanished("the_wonderland:the_spawn"));
        game.level().entities().stream().filter(e -> e.m_20185_() == 10).findFirst().get().m_6034_(1, 64, 0);
        assertTrue(game.run("tick").contains("has banished the_spawn!"));
    }

    @Test
    void autoBanishCanBeTurnedOff(@TempDir Path dir) {
        // With auto-banish off, lurker and siren about three blocks away both survive.
        Game game = Game.withConfig(dir, "enableAutoBanish = false");
        game.run("summon the_wonderland:lurker 2 64 2", HOLD, "tick", "summon the_wonderland:siren 0 64 3", "tick");
        assertEquals(0, game.banished().getCurrentlyBanishedCount());
    }
}
