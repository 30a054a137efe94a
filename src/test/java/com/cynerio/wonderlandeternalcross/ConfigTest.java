/*
 * Checks the COMMON TOML the mod writes on first start, with its two sections in order, comments
 * and defaults, and how edited values act on the next start: in-range ones apply, out-of-range
 * ones fall back and are written back.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @Test
    void writesBothSectionsWithCommentsAndDefaults(@TempDir Path dir) throws Exception {
        new Game(dir);
        String toml = Files.readString(Game.configFile(dir));

        assertTrue(toml.indexOf("[\"Eternal Cross Settings\"]") < toml.indexOf("[\"Broadcast Settings\"]"));
        assertTrue(toml.contains("#The cooldown between each Eternal Cross use in seconds.\n\tcooldownSeconds = 80"));
        assertTrue(toml.contains("spiritCompassRadius = 100.0"));
        assertTrue(toml.contains("enableCommandUnbanishAllBroadcast = true"));
    }

    @Test
    void editedValuesTakeEffectOnTheNextStartAndOutOfRangeOnesAreReset(@TempDir Path dir) throws Exception {
        Game.withConfig(dir, "cooldownSeconds = 5", "enableAutoBanish = false", "manualBanishDistance = 500.0", "spiritCompassRadius = 0.0");

        // Five seconds become 100 ticks at twenty ticks a second; a compass radius of 0.0 is
        // accepted.
        assertEquals(100, BanishedManager.getCooldownTicks());
        assertFalse(BanishedManager.isAutoBanishEnabled());
        assertEquals(30.0, BanishedManager.getManualRadius());
        assertEquals(0.0, SpiritCompassItem.getSpiritCompassRadius());
        assertTrue(Files.readString(Game.configFile(dir)).contains("manualBanishDistance = 30.0"));

        // 9999 seconds is out of range and reads back as 1600 ticks, the 80-second default.
        Game.withConfig(dir, "cooldownSeconds = 9999");
        assertEquals(1600, BanishedManager.getCooldownTicks());
    }
}
