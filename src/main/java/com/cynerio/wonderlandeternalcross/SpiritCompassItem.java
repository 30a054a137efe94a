/*
 * Item that reports banishment progress to the player holding it. On the server, every fifth game
 * tick while the stack is in either hand, it builds a message of banished count over total
 * banishable from BanishedManager. When the configured radius is positive and any non-player
 * living entity from the "the_wonderland" or "wonderland" namespaces is inside that box around the
 * player, markers are added on both sides of the count. The name is shown in light purple, and the
 * tooltip carries two fixed lines.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class SpiritCompassItem extends Item {
    public SpiritCompassItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The name comes from the item's description id as a translatable component, so the text
        // follows the language files while the colour is fixed here.
        return Component.m_237115_(this.m_5671_(stack)).m_130940_(ChatFormatting.LIGHT_PURPLE);
    }

    public String getCreatorModId(ItemStack itemStack) {
        return "minecraft";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        tooltipComponents.add(Component.m_237113_("The Wonderland").m_130940_(ChatFormatting.BLUE));
        tooltipComponents.add(Component.m_237113_("Reveals the progress of the banishment...").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    public static double getSpiritCompassRadius() {
        // Read on each call rather than cached, so the value in the config at the time of each
        // update is used.
        return ModConfig.SPIRIT_COMPASS_RADIUS.get();
    }

    public static boolean isCompassPointerEnabled() {
        return ModConfig.ENABLE_COMPASS_POINTER.get();
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!level.m_5776_() && entity instanceof Player player && level instanceof ServerLevel serverLevel) {
            // This is an identity check on the stack object, so the compass sends nothing while it
            // sits elsewhere in the inventory.
            if (player.m_21205_() == stack || player.m_21206_() == stack) {
                // Only game times divisible by 5 pass, which limits the work to once every five
                // ticks per held compass.
                if (serverLevel.m_46467_() % 5L == 0L) {
                    BanishedManager manager = BanishedManager.get(serverLevel);
                    int banished = manager.getCurrentlyBanishedCount();
                    int total = BanishedManager.getTotalBanishable();

                    double compassRadius = getSpiritCompassRadius();
                    boolean inDanger = false;

                    // A radius of 0 or below skips the entity search, so the markers never appear.
                    if (compassRadius > 0.0) {
                        AABB bounds = player.m_20191_().m_82400_(compassRadius);
                        List<LivingEntity> nearbyThreats = serverLevel.m_6443_(
                                LivingEntity.class,
                                bounds,
                                e -> {
                                    // Players are excluded first. Any other living entity counts
                                    // only when its type id has one of the two Wonderland
                                    // namespaces, and a type without an id never counts.
                                    if (e instanceof Player) return false;
                                    ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
                                    return id != null && (id.m_135827_().equals("the_wonderland") || id.m_135827_().equals("wonderland"));
                                }
                        );
                        inDanger = !nearbyThreats.isEmpty();
                    }

                    MutableComponent message = Component.m_237119_();

                    if (inDanger) {
                        message.m_7220_(Component.m_237113_("[ ● ]  ").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
                    }

                    // With 3 of 10 banished and a threat nearby, the text reads "[ ● ]  3 / 10  [
                    // ● ]". With no threat it is just "3 / 10".
                    message.m_7220_(Component.m_237113_(banished + " / " + total).m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD));

                    if (inDanger) {
                        message.m_7220_(Component.m_237113_("  [ ● ]").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
                    }

                    player.m_5661_(message, true);
                }
            }
        }
    }
}
