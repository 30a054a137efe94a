/*
 * Tracks which entity groups from the "the_wonderland" and "wonderland" namespaces are banished,
 * as a string set saved in world data. The static tables and getBaseEntityPath collapse entity
 * path variants into one group name, and isStalker and isUnbanishable classify paths through that
 * same name. Instance methods change the set and mark it for saving, and the broadcast variants
 * announce only real changes. get returns the one overworld instance that every dimension shares,
 * and getAllBanishableEntities builds, once, the full set that the other counts compare against.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.registries.ForgeRegistries;

public class BanishedManager extends SavedData {
    /**
     * The book handler queries these in "namespace:basePath" form, so each group of variants
     * occupies a single entry.
     */
    private final Set<String> banishedEntities = new HashSet<>();

    /**
     * "answer_3_spawner" and "brickways_entrance_big_spawner" are also caught by the "_spawner"
     * suffix rule in isUnbanishable.
     */
    public static final Set<String> UNBANISHABLE_STANDALONES = Set.of(
            "pillar_idle", "answer_3_spawner", "brickways_entrance_big_spawner"
    );
    public static final Set<String> UNBANISHABLE_GROUPS = Set.of();

    public static final Set<String> STALKER_STANDALONES = Set.of(
            "demonic_cross_dormant", "the_brawn_skinned_stare", "the_spawn_stare_1", "the_spawn_stare_2",
            "the_spawn_stare_3", "pillar_stare", "ethereal_demon", "ethereal_demon_torment", "ethereal_demon_torment_alt",
            "ethereal_demon_stalk", "ethereal_demon_hunt", "ethereal_demon_shy", "ethereal_demon_twist", "eyeless",
            "fate_normal", "fragmentation", "helpless", "i_love_blocks", "lurker", "messenger",
            "no_one_following", "no_one_twisted", "no_one_speech", "no_one_stalking_2", "no_one_distant_following",
            "no_one_twisted_flying", "no_one_twisted_stalk", "no_one_twisted_hunt", "no_one_stalking",
            "siren", "the_brawn_sneak", "the_entity_dreamworld", "the_entity_stalking_alt", "the_entity_hunting",
            "the_entity_stalking", "the_entity_nightmare", "the_entity_lurk", "the_entity_invisible", "the_entity_staring_alt",
            "the_entity_mimicking", "the_entity_fake_stalk", "the_entity_staring", "the_eyed", "wasonce", "watching",
            "woodseeker", "no_one", "no_one_flying","pillar_haunt","flicker",
            "the_spawn_cow", "the_spawn_pig", "the_spawn_flee"
    );

    /**
     * Matched against getBaseEntityPath's result, so "sorrow" covers every path in its
     * CUSTOM_GROUPS set, and "wanderer" covers "wanderer" and any "wanderer_..." path.
     */
    public static final Set<String> STALKER_GROUPS = Set.of(
            "wanderer", "the_sphere", "yourmind", "eyed_flesh", "wondertree", "know_me_so", "the_red_eye",
            "the_eye", "the_hoarder", "angel", "someone", "sorrow", "silhouette", "skinless",
            "invisible_follower","remember_me","forget_me_not","summoner"
    );

    // Entity paths equal to one of these, or starting with it followed by "_", belong to that group
    public static final Set<String> PREFIX_GROUPS = Set.of(
            "apparition", "blue_eye", "carrier", "err_66", "lithic", "the_eye", "remembrance_cross", "demonic_cross",
            "pillar", "ethereal_demon", "no_one", "the_spawn", "the_sphere", "wanderer", "know_me_so", "wondertree",
            "silhouette", "yourmind", "the_red_eye", "the_brawn", "the_entity",
            "invisible_follower","remember_me","forget_me_not","skinless"
    );

    /**
     * Checked before PREFIX_GROUPS and gathers paths with no common prefix; for example
     * "hoarder_jumpscare" resolves to "the_hoarder".
     */
    public static final Map<String, Set<String>> CUSTOM_GROUPS;
    static {
        Map<String, Set<String>> cg = new HashMap<>();
        cg.put("fate", Set.of("fate_normal", "the_fate"));
        cg.put("sorrow", Set.of("sorrow_stalk", "sorrow_behind", "sorrow_idle", "the_sorrow", "im_still_sorrow"));
        cg.put("someone", Set.of("someone", "somebody"));
        cg.put("eyed_flesh", Set.of("eyed_flesh", "eyed_flesh_jumpscare", "rotten_eyed_flesh"));
        cg.put("angel", Set.of("angel", "compliance_angel"));
        cg.put("the_hoarder", Set.of("the_hoarder_chase", "the_hoarder_stalk_1", "the_hoarder_stalk_2", "the_hoarder_stalk_3", "hoarder_jumpscare"));
        CUSTOM_GROUPS = Collections.unmodifiableMap(cg);
    }

    /**
     * Configured seconds times 20 ticks per second, so 5 seconds gives 100 ticks.
     */
    public static int getCooldownTicks() { return ModConfig.COOLDOWN_SECONDS.get() * 20; }
    public static double getAutoBanishRadius() { return ModConfig.AUTO_BANISH_RADIUS.get(); }
    public static double getAoeRadius() { return ModConfig.STALKER_AOE_DISTANCE.get(); }
    public static double getManualRadius() { return ModConfig.MANUAL_BANISH_DISTANCE.get(); }

    public static boolean isAutoBanishEnabled() { return ModConfig.ENABLE_AUTO_BANISH.get(); }
    public static boolean isBroadcastNBEnabled() { return ModConfig.ENABLE_NORMAL_BANISH_BROADCAST.get(); }
    public static boolean isBroadcastCBEnabled() { return ModConfig.ENABLE_COMMAND_BANISH_BROADCAST.get(); }
    public static boolean isBroadcastCUEnabled() { return ModConfig.ENABLE_COMMAND_UNBANISH_BROADCAST.get(); }
    public static boolean isBroadcastCBAEnabled() { return ModConfig.ENABLE_COMMAND_BANISHALL_BROADCAST.get(); }
    public static boolean isBroadcastCUAEnabled() { return ModConfig.ENABLE_COMMAND_UNBANISHALL_BROADCAST.get(); }

    /**
     * "fate_normal" returns "fate" through CUSTOM_GROUPS, "no_one_twisted_hunt" returns "no_one"
     * through the prefix rule, and "lurker" matches neither and comes back unchanged. The "_"
     * requirement keeps "pillarx" out of "pillar".
     */
    public static String getBaseEntityPath(String path) {
        for (Map.Entry<String, Set<String>> entry : CUSTOM_GROUPS.entrySet()) {
            if (entry.getValue().contains(path)) return entry.getKey();
        }
        for (String prefix : PREFIX_GROUPS) {
            if (path.equals(prefix) || path.startsWith(prefix + "_")) return prefix;
        }
        return path;
    }

    /**
     * "lurker" matches as a standalone, while "sorrow_stalk" only matches after it resolves to
     * "sorrow".
     */
    public static boolean isStalker(String path) {
        if (STALKER_STANDALONES.contains(path)) return true;
        String groupName = getBaseEntityPath(path);
        return STALKER_GROUPS.contains(groupName);
    }

    /**
     * With UNBANISHABLE_GROUPS empty, only the standalone list and the suffix test can return
     * true.
     */
    public static boolean isUnbanishable(String path) {
        if (UNBANISHABLE_STANDALONES.contains(path)) return true;
        if (path.endsWith("_spawner")) return true;
        String groupName = getBaseEntityPath(path);
        return UNBANISHABLE_GROUPS.contains(groupName);
    }

    public BanishedManager() {}
    /**
     * Loads the form written by the save method below, so both must use the "BanishedList" key and
     * string entries.
     */
    public BanishedManager(CompoundTag tag) {
        ListTag list = tag.m_128437_("BanishedList", 8);
        for (int i = 0; i < list.size(); i++) this.banishedEntities.add(list.m_128778_(i));
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (String id : this.banishedEntities) list.add(StringTag.m_129297_(id));
        tag.m_128365_("BanishedList", list);
        return tag;
    }

    /**
     * Returns true only when the id was new, and marks the data dirty only then so the world saves
     * the change.
     */
    public boolean banish(String entityId) {
        if (!this.banishedEntities.contains(entityId)) {
            this.banishedEntities.add(entityId);
            this.m_77762_();
            return true;
        }
        return false;
    }

    /**
     * Mirror of banish: false and no dirty mark when the id wasn't present.
     */
    public boolean unbanish(String entityId) {
        if (this.banishedEntities.contains(entityId)) {
            this.banishedEntities.remove(entityId);
            this.m_77762_();
            return true;
        }
        return false;
    }

    /**
     * Announces only when banish changed the set and the normal-banish broadcast is enabled; a
     * null player is shown as "Server". The message reads "<name> has banished <basePath>!" and is
     * sent through the server's player list.
     */
    public void banishAndBroadcast(String baseEntityId, String basePath, @Nullable Player player, ServerLevel level) {
        if (this.banish(baseEntityId)) {
            if (!isBroadcastNBEnabled()) return;
            String playerName = (player != null) ? player.m_7755_().getString() : "Server";
            MutableComponent message = Component.m_237119_()
                    .m_7220_(Component.m_237113_(playerName).m_130940_(ChatFormatting.YELLOW))
                    .m_7220_(Component.m_237113_(" has banished ").m_130940_(ChatFormatting.WHITE))
                    .m_7220_(Component.m_237113_(basePath).m_130940_(ChatFormatting.RED))
                    .m_7220_(Component.m_237113_("!").m_130940_(ChatFormatting.WHITE));
            level.m_7654_().m_6846_().m_240416_(message, false);
        }
    }

    /**
     * Gated by the command-unbanish broadcast flag and tagged "[COMMAND]", unlike
     * banishAndBroadcast, which uses the normal-banish flag.
     */
    public void unbanishAndBroadcast(String baseEntityId, String basePath, @Nullable Player player, ServerLevel level) {
        if (this.unbanish(baseEntityId)) {
            if (!isBroadcastCUEnabled()) return;
            String playerName = (player != null) ? player.m_7755_().getString() : "Server";
            MutableComponent message = Component.m_237119_()
                    .m_7220_(Component.m_237113_("[COMMAND] ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_(playerName).m_130940_(ChatFormatting.RED))
                    .m_7220_(Component.m_237113_(" has unbanished ").m_130940_(ChatFormatting.DARK_RED))
                    .m_7220_(Component.m_237113_(basePath).m_130940_(ChatFormatting.RED))
                    .m_7220_(Component.m_237113_("!").m_130940_(ChatFormatting.DARK_RED));
            level.m_7654_().m_6846_().m_240416_(message, false);
        }
    }

    public boolean isBanished(String entityId) {
        return this.banishedEntities.contains(entityId);
    }

    /**
     * Built lazily on the first call from the entity registry and never rebuilt. Unbanishable
     * paths are skipped and variants collapse to "namespace:basePath", so
     * "the_wonderland:no_one_flying" and "the_wonderland:no_one_speech" add a single
     * "the_wonderland:no_one".
     */
    public static Set<String> getAllBanishableEntities() {
        if (totalBanishableCache == null) {
            totalBanishableCache = new HashSet<>();
            for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
                if (id.m_135827_().equals("the_wonderland") || id.m_135827_().equals("wonderland")) {
                    if (!BanishedManager.isUnbanishable(id.m_135815_())) {
                        String basePath = getBaseEntityPath(id.m_135815_());
                        totalBanishableCache.add(id.m_135827_() + ":" + basePath);
                    }
                }
            }
        }
        return totalBanishableCache;
    }

    private static Set<String> totalBanishableCache = null;

    public static int getTotalBanishable() {
        return getAllBanishableEntities().size();
    }

    public int getCurrentlyBanishedCount() {
        return this.banishedEntities.size();
    }

    /**
     * Compares sizes only; total > 0 keeps an empty registry scan from reporting everything
     * banished. With 40 banishable groups, 40 stored ids returns true.
     */
    public boolean isEverythingBanished() {
        int total = getTotalBanishable();
        return total > 0 && getCurrentlyBanishedCount() >= total;
    }

    // Stored in the overworld so every dimension shares one list
    public static BanishedManager get(ServerLevel level) {
        // The first constructor reloads saved data, and the second supplies an empty manager when
        // nothing is stored under this name yet.
        return level.m_7654_().m_129783_().m_8895_().m_164861_(BanishedManager::new, BanishedManager::new, "wonderland_banished_entities");
    }
}
