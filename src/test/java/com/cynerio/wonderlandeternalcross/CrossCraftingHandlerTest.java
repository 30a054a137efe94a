/*
 * Checks the wooden cross outside the Eternal Cross recipes: the damage a fresh craft gets, anvil
 * upgrades that each lower damage by one and add a flag, and the anvil rename that turns a book
 * into the banishment log.
 */
package com.cynerio.wonderlandeternalcross;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;

class CrossCraftingHandlerTest {
    /**
     * Sticks in a plus shape, read row by row with three slots per row and - for an empty slot.
     */
    private static final String WOODEN_CROSS_GRID = "craft - minecraft:stick - minecraft:stick minecraft:stick minecraft:stick - minecraft:stick -";

    @Test
    void craftedWoodenCrossStartsAtDamageThreeButAFlaggedOneIsLeftAlone(@TempDir Path dir) {
        Game game = new Game(dir);

        assertEquals("[craft] 1 wonderlandeternalcross:wooden_cross damage 3 {Damage:3}\n", game.run(WOODEN_CROSS_GRID));

        ItemStack flagged = new ItemStack(ModItems.WOODEN_CROSS.get());
        flagged.m_41784_().m_128379_("has_crystal", true);
        // A stack that already has an upgrade flag keeps damage 0 when the craft handler runs.
        CrossCraftingHandler.onCrafted(new PlayerEvent.ItemCraftedEvent(game.player(), flagged));
        assertEquals(0, flagged.m_41773_());
    }

    @Test
    void anvilEmbedsEachUpgradeOnceUntilTheCrossIsFullyPowered(@TempDir Path dir) {
        Game game = new Game(dir);
        game.run(WOODEN_CROSS_GRID);

        // Diamond, amethyst shard and crystal shard each take damage down by one and set their
        // flag; a second diamond or a stick gives no result, and the third flag also sets
        // is_fully_powered.
        assertEquals("""
                [anvil] 1 wonderlandeternalcross:wooden_cross damage 2 {Damage:2,has_diamond:true}, cost 2, material cost 1
                [anvil] no result
                [anvil] 1 wonderlandeternalcross:wooden_cross damage 1 {Damage:1,has_diamond:true,has_amethyst:true}, cost 2, material cost 1
                [anvil] no result
                [anvil] 1 wonderlandeternalcross:wooden_cross damage 0 {Damage:0,has_diamond:true,has_amethyst:true,has_crystal:true,is_fully_powered:true}, cost 2, material cost 1
                """, game.run("anvil minecraft:diamond", "anvil minecraft:diamond", "anvil minecraft:amethyst_shard",
                "anvil minecraft:stick", "anvil the_wonderland:crystal_shard"));
    }

    @Test
    void anUpgradeOnAnUndamagedCrossPowersItAtOnceAndLeavesTheInputAlone(@TempDir Path dir) {
        Game game = new Game(dir);
        game.run("hold wonderlandeternalcross:wooden_cross");
        ItemStack input = game.player().m_21205_();

        // One crystal shard on an undamaged cross already sets is_fully_powered, and the anvil
        // output is a new stack, so the input read earlier keeps no flag.
        game.run("anvil the_wonderland:crystal_shard");
        CompoundTag output = game.player().m_21205_().m_41783_();
        assertTrue(output.m_128471_("has_crystal") && output.m_128471_("is_fully_powered"));
        assertFalse(input.m_41783_().m_128471_("has_crystal"));
    }

    @Test
    void aBookRenamedBanishmentInAnyCaseBecomesTheBanishmentLog(@TempDir Path dir) {
        Game game = new Game(dir);

        // A partial name and a book with a diamond as material both give nothing, while the full
        // name matches whatever its case.
        assertEquals("[anvil] no result\n[anvil] no result\n", game.run("hold minecraft:book", "anvil - Banish", "anvil minecraft:diamond Banishment"));
        assertEquals("[anvil] 1 minecraft:written_book {title:Banishment Log,author:The Eternal Cross,is_banishment_book:true,"
                + "pages:[\"{\"text\":\"§lCurrently Banished:§r\\n\\n§8(Empty)§r\"}\"]}, cost 1, material cost 0\n", game.run("anvil - bAnIsHmEnT"));
    }
}
