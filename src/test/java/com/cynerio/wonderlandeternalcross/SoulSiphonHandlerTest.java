/*
 * Runs Game command scripts and reads the siphon penalty and timer keys from the player's
 * persistent data. The first test steps the penalty down by 2 on timer expiry, on waking and on
 * eating, until a last waking clears it. The second checks how much the float timer drains per
 * tick.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

class SoulSiphonHandlerTest {
    @Test
    void thePenaltyRecoversOnExpiryWakingAndGoldenApplesUntilItIsCleared(@TempDir Path dir) {
        Game game = new Game(dir);
        CompoundTag data = game.player().getPersistentData();
        game.run("hold wonderlandeternalcross:eternal_cross", "summon the_wonderland:siren 0 64 12", "use", "tick 95", "release", "tick 3000");
        assertEquals(10.0, data.m_128459_("wonderland_siphon_penalty"));
        assertEquals(0f, data.m_128457_("wonderland_siphon_timer_f"));

        // A timer already at 0f steps the penalty down only on the following tick, from 10.0 to
        // 8.0.
        game.run("tick");
        assertEquals(8.0, data.m_128459_("wonderland_siphon_penalty"));
        assertEquals(12f, game.player().m_21233_());
        // Waking takes one more step of 2, from 8.0 to 6.0, and leaves the timer key at 700f.
        game.run("tick 100", "sleep");
        assertEquals(6.0, data.m_128459_("wonderland_siphon_penalty"));
        assertEquals(700f, data.m_128457_("wonderland_siphon_timer_f"));

        // The stick and the golden apple together take only one step of 2, from 6.0 to 4.0.
        game.run("eat minecraft:stick", "eat minecraft:golden_apple");
        assertEquals(4.0, data.m_128459_("wonderland_siphon_penalty"));
        assertEquals(1125f, data.m_128457_("wonderland_siphon_timer_f"));
        game.run("eat minecraft:enchanted_golden_apple");
        assertEquals(14f + 4, game.player().m_21233_());

        game.run("sleep");
        // The second waking removes every siphon key, so only last_long_banish_time is left;
        // m_21233_ is back at 20f and f_22276_ has no modifiers.
        assertEquals("{last_long_banish_time:95}", data.toString());
        assertEquals(20f, game.player().m_21233_());
        assertTrue(game.player().m_21051_(Attributes.f_22276_).getModifiers().isEmpty());
    }

    @Test
    void theTimerDrainsLessWhileMovingOrSprintingAndReadsTheOldIntegerTimer(@TempDir Path dir) {
        Game game = new Game(dir);
        CompoundTag data = game.player().getPersistentData();
        data.m_128347_("wonderland_siphon_penalty", 4.0);
        data.m_128405_("wonderland_siphon_timer", 100);

        // The integer key of 100 is read into the float key, and one still tick drains 1 from it,
        // giving 99f.
        game.run("tick");
        assertEquals(99f, data.m_128457_("wonderland_siphon_timer_f"));
        game.player().setDeltaMovement(new Vec3(0.1, 0, 0));
        game.run("tick");
        // With a nonzero delta movement the drain is 0.95 (99 - 0.95 = 98.05), and the tolerance
        // absorbs float rounding.
        assertEquals(98.05f, data.m_128457_("wonderland_siphon_timer_f"), 1e-4);
        game.player().setSprinting(true);
        game.run("tick");
        // Sprinting lowers the drain to 0.9 (98.05 - 0.9 = 97.15).
        assertEquals(97.15f, data.m_128457_("wonderland_siphon_timer_f"), 1e-4);
    }
}
