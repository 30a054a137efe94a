/*
 * Tracks a stacking penalty on a player's max-health attribute and steps it down over time. Three
 * keys in the player's persistent data carry the state: the penalty amount, a float countdown, and
 * an older integer countdown that is read only when the float one is absent. applySiphonPenalty
 * adds to the penalty and starts a 3000 countdown. Three server-side events then take 2 off the
 * penalty: the countdown running out, waking up, or finishing one of two listed items. Each change
 * goes through applySiphonModifier, and once the penalty reaches zero all three keys and the
 * modifier are removed.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SoulSiphonHandler {

    /**
     * Every add and remove of the modifier is keyed on this UUID. Changing it would leave
     * modifiers already added under the old value on players, where this class could no longer
     * remove them.
     */
    public static final UUID SIPHON_UUID = UUID.fromString("c0c31d10-3886-4f40-a15d-22fc1baaa18b");

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side gets past this check, so the countdown drops once
        // per player per tick and never on the client copy.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;

        Player player = event.player;
        CompoundTag data = player.getPersistentData();

        if (data.m_128441_("wonderland_siphon_penalty") && data.m_128459_("wonderland_siphon_penalty") > 0) {
            // The float key wins when present. The integer key is only a fallback, and every path
            // here writes back to the float key.
            float timer = data.m_128441_("wonderland_siphon_timer_f") ? data.m_128457_("wonderland_siphon_timer_f") : data.m_128451_("wonderland_siphon_timer");

            if (timer > 0.0f) {
                // Standing still costs 1.0 per tick, the first movement check 0.90 and the second
                // 0.95. A 3000 countdown therefore lasts 3000 ticks at rest but about 3334 under
                // the 0.90 case.
                float reduction = 1.0f;

                if (player.m_20142_()) {
                    reduction = 0.90f;
                }
                else if (!player.m_20096_() || player.m_20184_().m_165925_() > 0.0001) {
                    reduction = 0.95f;
                }

                // The countdown may go below zero, for example 0.5 - 1.0 = -0.5. The next tick
                // then takes the else branch because the check is timer > 0.
                data.m_128350_("wonderland_siphon_timer_f", timer - reduction);
            } else {
                double currentPenalty = data.m_128459_("wonderland_siphon_penalty");

                // Each expiry removes 2 points. A penalty of 5 goes 5 → 3 → 1 → -1, and the last
                // step clears it. A penalty of 4 clears on its second expiry, when it lands
                // exactly on 0.
                currentPenalty -= 2.0;

                if (currentPenalty <= 0.0) {
                    data.m_128473_("wonderland_siphon_penalty");
                    data.m_128473_("wonderland_siphon_timer");
                    data.m_128473_("wonderland_siphon_timer_f");
                    // The modifier is removed by UUID rather than re-applied at zero, so no
                    // zero-valued modifier is left on the attribute.
                    AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
                    if (maxHealth != null) maxHealth.m_22120_(SIPHON_UUID);
                } else {
                    data.m_128347_("wonderland_siphon_penalty", currentPenalty);
                    // Later steps wait 1500, half the 3000 that applySiphonPenalty sets for a
                    // fresh penalty.
                    data.m_128350_("wonderland_siphon_timer_f", 1500.0f);
                    applySiphonModifier(player, currentPenalty);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity();
        // Returns early for a client-side level so the penalty is changed only on the server.
        if (player.m_9236_().m_5776_()) return;

        CompoundTag data = player.getPersistentData();

        if (data.m_128441_("wonderland_siphon_penalty") && data.m_128459_("wonderland_siphon_penalty") > 0) {
            double currentPenalty = data.m_128459_("wonderland_siphon_penalty") - 2.0;

            if (currentPenalty <= 0.0) {
                data.m_128473_("wonderland_siphon_penalty");
                data.m_128473_("wonderland_siphon_timer");
                data.m_128473_("wonderland_siphon_timer_f");
                AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
                if (maxHealth != null) maxHealth.m_22120_(SIPHON_UUID);
            } else {
                data.m_128347_("wonderland_siphon_penalty", currentPenalty);

                float timer = data.m_128441_("wonderland_siphon_timer_f") ? data.m_128457_("wonderland_siphon_timer_f") : data.m_128451_("wonderland_siphon_timer");
                // Waking up keeps the countdown running but halves it instead of resetting it. A
                // remaining 1200 becomes 600, and a negative value stays negative, so the next
                // tick steps the penalty again.
                data.m_128350_("wonderland_siphon_timer_f", timer / 2.0f);

                applySiphonModifier(player, currentPenalty);
            }
        }
    }

    @SubscribeEvent
    public static void onItemConsumed(LivingEntityUseItemEvent.Finish event) {
        // Returns early on client levels and for non-player entities. The pattern binding supplies
        // the player used below.
        if (event.getEntity().m_9236_().m_5776_() || !(event.getEntity() instanceof Player player)) return;

        Item item = event.getItem().m_41720_();
        if (item == Items.f_42436_ || item == Items.f_42437_) {
            CompoundTag data = player.getPersistentData();

            if (data.m_128441_("wonderland_siphon_penalty") && data.m_128459_("wonderland_siphon_penalty") > 0) {
                double currentPenalty = data.m_128459_("wonderland_siphon_penalty") - 2.0;

                if (currentPenalty <= 0.0) {
                    data.m_128473_("wonderland_siphon_penalty");
                    data.m_128473_("wonderland_siphon_timer");
                    data.m_128473_("wonderland_siphon_timer_f");
                    AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
                    if (maxHealth != null) maxHealth.m_22120_(SIPHON_UUID);
                } else {
                    data.m_128347_("wonderland_siphon_penalty", currentPenalty);

                    // Finishing one of the two items sets the countdown to 1125, whatever it was,
                    // so a step from this path can lengthen a countdown that was nearly done.
                    data.m_128350_("wonderland_siphon_timer_f", 1125.0f);

                    applySiphonModifier(player, currentPenalty);
                }
            }
        }
    }

    /**
     * Adds penaltyToAdd to the stored total, or to 0.0 if none is stored, and always restarts the
     * countdown at 3000. Stacking a new penalty therefore postpones the next decay step.
     * penaltyToAdd is not range-checked.
     */
    public static void applySiphonPenalty(Player player, double penaltyToAdd) {
        CompoundTag data = player.getPersistentData();
        double currentPenalty = data.m_128441_("wonderland_siphon_penalty") ? data.m_128459_("wonderland_siphon_penalty") : 0.0;

        currentPenalty += penaltyToAdd;

        data.m_128347_("wonderland_siphon_penalty", currentPenalty);
        data.m_128350_("wonderland_siphon_timer_f", 3000.0f);

        applySiphonModifier(player, currentPenalty);
    }

    /**
     * Removing by SIPHON_UUID before adding keeps one siphon modifier on the attribute, holding
     * the full current penalty as a negative flat addition. A penalty of 6 adds -6.
     */
    private static void applySiphonModifier(Player player, double penalty) {
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            maxHealth.m_22120_(SIPHON_UUID);
            maxHealth.m_22125_(new AttributeModifier(
                    SIPHON_UUID,
                    "Soul Siphon",
                    -penalty,
                    AttributeModifier.Operation.ADDITION
            ));

            // Lowering the maximum does not lower the current value by itself. The two values are
            // compared here, and the current one is clamped down to the new maximum.
            if (player.m_21223_() > player.m_21233_()) {
                player.m_21153_(player.m_21233_());
            }
        }
    }
}
