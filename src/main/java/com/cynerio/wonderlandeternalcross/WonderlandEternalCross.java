/*
 * Mod entry point that declares the mod's creative tab and its two crafting-recipe serializers,
 * then connects the deferred registers to the mod event bus. The tab's display list builds a
 * wooden cross whose tag already has all four flags set, followed by the Eternal Cross, Spirit
 * Compass and Silver Cinder. The constructor also sets up ModMessages, registers the common config
 * from ModConfig.SPEC and subscribes the instance to the Forge event bus.
 */
package com.cynerio.wonderlandeternalcross;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(WonderlandEternalCross.MOD_ID)
public class WonderlandEternalCross {
    public static final String MOD_ID = "wonderlandeternalcross";

    /**
     * These entries reach the game only after CREATIVE_MODE_TABS.register(modEventBus) runs in the
     * constructor.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MOD_ID);
    public static final RegistryObject<CreativeModeTab> ADDON_TAB = CREATIVE_MODE_TABS.register("addon_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.ETERNAL_CROSS.get()))
                    .m_257941_(Component.m_237113_("Wonderland Eternal Cross"))
                    .m_257501_((parameters, output) -> {
                        // The flags set here are the has_diamond, has_amethyst and has_crystal
                        // keys that WoodenCrossItem reads for its tooltip, along with
                        // is_fully_powered. The tab therefore offers a cross that shows every
                        // embedding.
                        ItemStack creativeWoodenCross = new ItemStack(ModItems.WOODEN_CROSS.get());
                        CompoundTag tag = creativeWoodenCross.m_41784_();
                        tag.m_128379_("has_diamond", true);
                        tag.m_128379_("has_amethyst", true);
                        tag.m_128379_("has_crystal", true);
                        tag.m_128379_("is_fully_powered", true);

                        output.m_246342_(creativeWoodenCross);
                        output.m_246326_(ModItems.ETERNAL_CROSS.get());
                        output.m_246326_(ModItems.SPIRIT_COMPASS.get());
                        output.m_246326_(ModItems.SILVER_CINDER.get());
                    })
                    .m_257652_());

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MOD_ID);

    /**
     * Both serializers build their recipes through the constructor references shown, with no
     * custom serialization code in this class.
     */
    public static final RegistryObject<RecipeSerializer<EternalCrossRecipe>> ETERNAL_CROSS_SERIALIZER =
            RECIPE_SERIALIZERS.register("eternal_cross_forging",
                    () -> new SimpleCraftingRecipeSerializer<>(EternalCrossRecipe::new));

    public static final RegistryObject<RecipeSerializer<EternalCrossRechargeRecipe>> ETERNAL_CROSS_RECHARGE_SERIALIZER =
            RECIPE_SERIALIZERS.register("eternal_cross_recharging",
                    () -> new SimpleCraftingRecipeSerializer<>(EternalCrossRechargeRecipe::new));

    public WonderlandEternalCross() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each deferred register is handed to the mod event bus here. Its entries are created only
        // when that bus fires registration.
        ModItems.ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        RECIPE_SERIALIZERS.register(modEventBus);
        ModMessages.register();

        // The fully qualified name keeps Forge's config type apart from the mod's own ModConfig
        // class, which supplies SPEC.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);

        MinecraftForge.EVENT_BUS.register(this);
    }
}
