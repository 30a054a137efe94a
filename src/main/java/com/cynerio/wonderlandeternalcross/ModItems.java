/*
 * Declares the mod's four items on one deferred register keyed by the mod id. Each supplier builds
 * its item only when registration runs, and the RegistryObject handles are what other classes,
 * such as the tooltip filter, compare against.
 */
package com.cynerio.wonderlandeternalcross;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Each handle's get() is valid only after this register's entries have been registered.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, WonderlandEternalCross.MOD_ID);

    public static final RegistryObject<Item> WOODEN_CROSS = ITEMS.register("wooden_cross",
            () -> new WoodenCrossItem(new Item.Properties().m_41487_(1).m_41499_(3)));

    public static final RegistryObject<Item> ETERNAL_CROSS = ITEMS.register("eternal_cross",
            () -> new EternalCrossItem(new Item.Properties().m_41487_(1).m_41499_(3)));

    public static final RegistryObject<Item> SPIRIT_COMPASS = ITEMS.register("spirit_compass",
            () -> new SpiritCompassItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SILVER_CINDER = ITEMS.register("silver_cinder",
            () -> new SilverCinderItem(new Item.Properties()));
}
