/*
 * Defines the mod's Forge configuration spec. A static initializer pushes two sections onto one
 * shared builder, "Eternal Cross Settings" and "Broadcast Settings", defines typed value handles
 * inside each, and then freezes them into SPEC. Other classes read the public handles. The class
 * is annotated as a mod-bus subscriber but declares no handlers.
 */
package com.cynerio.wonderlandeternalcross;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModConfig {
    /**
     * All define calls go through this one builder, and the current push depth decides each key's
     * path, so a value's section depends on where it is defined inside the static block.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Assigned only at the end of the static block; a value defined after build would not be part
     * of this spec.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue MANUAL_BANISH_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue STALKER_AOE_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue AUTO_BANISH_RADIUS;
    public static final ForgeConfigSpec.DoubleValue SPIRIT_COMPASS_RADIUS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_AUTO_BANISH;
    public static final ForgeConfigSpec.IntValue COOLDOWN_SECONDS;

    // Message Broadcast Configs
    public static final ForgeConfigSpec.BooleanValue ENABLE_NORMAL_BANISH_BROADCAST;
    public static final ForgeConfigSpec.BooleanValue ENABLE_COMMAND_BANISH_BROADCAST;
    public static final ForgeConfigSpec.BooleanValue ENABLE_COMMAND_UNBANISH_BROADCAST;
    public static final ForgeConfigSpec.BooleanValue ENABLE_COMMAND_BANISHALL_BROADCAST;
    public static final ForgeConfigSpec.BooleanValue ENABLE_COMMAND_UNBANISHALL_BROADCAST;

    // Visual Config
    public static final ForgeConfigSpec.BooleanValue ENABLE_COMPASS_POINTER;

    static {
        // Every define until the matching pop is nested under this section name, for example
        // "Eternal Cross Settings" then "manualBanishDistance".
        BUILDER.push("Eternal Cross Settings");

        // Arguments are the default, minimum and maximum: 30 blocks by default, and the spec
        // treats values outside 1 to 100 as invalid.
        MANUAL_BANISH_DISTANCE = BUILDER
                .comment("The maximum distance (in blocks) the cross can manually banish a target.")
                .defineInRange("manualBanishDistance", 30.0, 1.0, 100.0);

        STALKER_AOE_DISTANCE = BUILDER
                .comment("The AoE detection radius (in blocks) for Stalker entities.")
                .defineInRange("stalkerAoeDistance", 150.0, 10.0, 500.0);

        AUTO_BANISH_RADIUS = BUILDER
                .comment("The detection radius (in blocks) for the auto-banish jump-scare mechanic.")
                .defineInRange("autoBanishRadius", 5.0, 1.0, 50.0);

        // A minimum of 0 lets the compass search radius be switched down to nothing.
        SPIRIT_COMPASS_RADIUS = BUILDER
                .comment("The entity detection radius (in blocks) of the spirit compass.")
                .defineInRange("spiritCompassRadius", 100.0, 0.0, 300.0);

        ENABLE_AUTO_BANISH = BUILDER
                .comment("Whether the Eternal Cross should automatically banish nearby jump-scare entities.")
                .define("enableAutoBanish", true);

        // Integer value in seconds, default 80, range 1 to 600; converting it to ticks is left to
        // the code that reads it.
        COOLDOWN_SECONDS = BUILDER
                .comment("The cooldown between each Eternal Cross use in seconds.")
                .defineInRange("cooldownSeconds", 80, 1, 600);

        ENABLE_COMPASS_POINTER = BUILDER
                .comment("Whether the Spirit Compass needle should dynamically point towards the nearest entity within 100 blocks.")
                .define("enableCompassPointer", true);

        BUILDER.pop();

        // Separate Broadcast Section in Config
        BUILDER.push("Broadcast Settings");

        // Controls broadcasts for banishing with the item itself, not through a command.
        ENABLE_NORMAL_BANISH_BROADCAST = BUILDER
                .comment("Whether a global message will be shown to everyone when banishing an entity with the Eternal Cross.")
                .define("enableNormalBanishBroadcast", true);

        ENABLE_COMMAND_BANISH_BROADCAST = BUILDER
                .comment("Whether a global message will be shown to everyone when an admin uses the /banish command.")
                .define("enableCommandBanishBroadcast", true);

        ENABLE_COMMAND_UNBANISH_BROADCAST = BUILDER
                .comment("Whether a global message will be shown to everyone when an admin uses the /unbanish command.")
                .define("enableCommandUnbanishBroadcast", true);

        ENABLE_COMMAND_BANISHALL_BROADCAST = BUILDER
                .comment("Whether a global message will be shown to everyone when an admin uses the /banishall command.")
                .define("enableCommandBanishAllBroadcast", true);

        ENABLE_COMMAND_UNBANISHALL_BROADCAST = BUILDER
                .comment("Whether a global message will be shown to everyone when an admin uses the /unbanishall command.")
                .define("enableCommandUnbanishAllBroadcast", true);

        BUILDER.pop();
        // Built only after both sections are popped, so the builder's nesting is back at the root.
        SPEC = BUILDER.build();
    }
}
