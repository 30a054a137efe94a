/*
 * Defines a cross item with three ways to banish entities from the the_wonderland or wonderland
 * namespaces. How long the use was held picks the outcome: a release within 10 ticks runs a
 * ray-aimed short banish, and a release after 90 or more ticks runs a costly long banish. Holding
 * past 10 ticks plays a status effect and growing particles. Separately, m_6883_ auto-banishes
 * matching entities around a player holding the item when BanishedManager enables it. All three
 * paths end in triggerBanishmentSequence, and each one checks and then sets the item's cooldown,
 * which is the shared state that paces them.
 */
package com.cynerio.wonderlandeternalcross;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class EternalCrossItem extends Item {
    public EternalCrossItem(Properties pProperties) {
        super(pProperties);
    }

    @Override public boolean m_5812_(ItemStack stack) { return true; }
    @Override
    public Component m_7626_(ItemStack stack) {
        // The display name is the stack's translation key, always colored dark purple.
        return Component.m_237115_(this.m_5671_(stack)).m_130940_(ChatFormatting.DARK_PURPLE);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("The Wonderland").m_130940_(ChatFormatting.BLUE));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public String getCreatorModId(ItemStack itemStack) {
        return "minecraft";
    }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }
    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // While the item is on cooldown the use is refused and never started, so neither the hold
        // feedback nor the release logic runs.
        if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19100_(itemstack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int timeLeft) {
        if (entity instanceof Player p) {
            // Cooldown suppresses the hold feedback too, mirroring the check in the release
            // handler.
            if (p.m_36335_().m_41519_(this)) return;
            int heldTicks = this.m_8105_(stack) - timeLeft;
            // The first 10 ticks stay silent because a release inside them is the short banish,
            // not a charge.
            if (heldTicks > 10) {
                // A 5-tick, amplifier-4 effect with particles and icon off is reapplied on each
                // call, so it lapses soon after holding stops; the release handler also removes it
                // outright.
                p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 4, false, false, false));
                if (!level.m_5776_() && level instanceof ServerLevel sLevel) {
                    // progress ramps from 0 at 10 held ticks to 1 at 90, the long-banish
                    // threshold: at 50 ticks it is 40/80 = 0.5, giving (int)(1 + 2.5) = 3
                    // particles, and from 90 on it caps at 6.
                    float progress = Math.min((heldTicks - 10) / 80.0f, 1.0f);
                    int particleCount = (int) (1 + (progress * 5));
                    sLevel.m_8767_(ParticleTypes.f_123810_, p.m_20185_(), p.m_20186_() + 0.25, p.m_20189_(), particleCount, 1.2, 0.25, 1.2, 0.02);
                }
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player p) {
            // The effect is removed before the side and cooldown checks, so it clears on every
            // release, including ones that return early below.
            p.m_21195_(MobEffects.f_19597_);
            if (level.m_5776_()) return;
            if (p.m_36335_().m_41519_(this)) return;

            // This cast relies on the m_5776_ early return above.
            ServerLevel sLevel = (ServerLevel) level;
            // The hand is found by comparing the stack by identity with m_21205_; anything else is
            // treated as the off hand.
            InteractionHand hand = p.m_21205_() == stack ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            int heldTicks = this.m_8105_(stack) - timeLeft;

            // A tap of 10 ticks or fewer is the short banish, whose only cost is its cooldown.
            if (heldTicks <= 10) {
                this.performShortBanish(sLevel, p, hand, stack);
                return;
            }

            // Releases between 11 and 89 ticks do nothing and set no cooldown.
            if (heldTicks < 90) return;

            // The last long-banish time lives in the player's persistent data, so the 20-tick gap
            // also spans separate cross stacks; an attempt within 20 ticks of the stored value is
            // dropped.
            long lastFired = p.getPersistentData().m_128454_("last_long_banish_time");
            if (level.m_46467_() - lastFired < 20) return;
            // The timestamp is stored before the pitch and health checks, so even a cancelled
            // attempt blocks another for 20 ticks.
            p.getPersistentData().m_128356_("last_long_banish_time", level.m_46467_());

            // When m_146909_ exceeds 70 the attempt is cancelled with a message, at no cost and
            // with no cooldown.
            if (p.m_146909_() > 70.0f) {
                p.m_213846_(Component.m_237113_("Banishment Cancelled.").m_130940_(ChatFormatting.GRAY));
                return;
            }

            // Below 4, the halving below would take everything: 3 gives 1.5 hearts, floor(0.75) =
            // 0, so the full 3 would be lost.
            if (p.m_21233_() < 4.0f) {
                p.m_213846_(Component.m_237113_("Your soul is too weak to reach that far...").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
                return;
            }

            this.performLongBanish(sLevel, p, hand, stack);
        }
    }

    /**
     * Scans a cube of getAoeRadius around the player for the nearest eligible entity ahead, then
     * charges a heavy cost on a hit or a lighter one on a miss.
     */
    private void performLongBanish(ServerLevel pLevel, Player pPlayer, InteractionHand pHand, ItemStack pStack) {
        LivingEntity closestTarget = null;
        double closestDistSq = Double.MAX_VALUE;
        Vec3 pLookDir = pPlayer.m_20154_();
        Vec3 pPlayerEyes = pPlayer.m_146892_();

        AABB massiveSearchArea = pPlayer.m_20191_().m_82400_(BanishedManager.getAoeRadius());
        List<LivingEntity> allEntities = pLevel.m_45976_(LivingEntity.class, massiveSearchArea);

        for (LivingEntity e : allEntities) {
            if (e == pPlayer) continue;
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
            if (id != null && (id.m_135827_().equals("the_wonderland") || id.m_135827_().equals("wonderland"))) {
                if (!BanishedManager.isUnbanishable(id.m_135815_())) {
                    // Both vectors are unit length, so the dot product above 0.75 keeps entities
                    // within about 41 degrees of the view line.
                    Vec3 dirToEntity = e.m_146892_().m_82546_(pPlayerEyes).m_82541_();
                    if (pLookDir.m_82526_(dirToEntity) > 0.75) {
                        // Among those passing m_142582_, the smallest squared distance wins;
                        // comparing squares keeps the same order without a square root.
                        if (pPlayer.m_142582_(e)) {
                            double distSq = e.m_20280_(pPlayer);
                            if (distSq < closestDistSq) {
                                closestDistSq = distSq;
                                closestTarget = e;
                            }
                        }
                    }
                }
            }
        }

        if (closestTarget != null) {
            // Eight points are taken through m_38705_, clamped at zero so the value never goes
            // negative.
            pPlayer.m_36324_().m_38705_(Math.max(0, pPlayer.m_36324_().m_38702_() - 8));

            // Halve the player's max hearts (rounded down) and siphon the difference
            double currentHearts = pPlayer.m_21233_() / 2.0;
            // Example: 20 max health is 10 hearts, halved to 5, so 10 health is siphoned; 7 max
            // health is 3.5 hearts, floor(1.75) = 1, so 5 is siphoned.
            double targetHearts = Math.floor(currentHearts / 2.0);
            double healthToLose = (currentHearts - targetHearts) * 2.0;

            SoulSiphonHandler.applySiphonPenalty(pPlayer, healthToLose);
            // A hit locks the item for 1.75 times the base cooldown, truncated to int.
            int penaltyCooldown = (int)(BanishedManager.getCooldownTicks() * 1.75);
            pPlayer.m_36335_().m_41524_(this, penaltyCooldown);
            pPlayer.m_6469_(pPlayer.m_269291_().m_269425_(), 0.1F);

            pLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()),
                    pPlayer.m_20185_(), pPlayer.m_20186_() + 1, pPlayer.m_20189_(), 45, 0.4, 0.5, 0.4, 0.05);

            // The single target goes through the shared sequence with durability drain and the
            // neon cross, but no animation packet.
            triggerBanishmentSequence(pLevel, pPlayer, pHand, pStack, List.of(closestTarget),
                    SoundEvents.f_12556_, 5.0F, 0.5F, false, true, true);
        } else {
            pPlayer.m_213846_(Component.m_237119_()
                    .m_7220_(Component.m_237113_("Nothing in sight... ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_("Ouch!").m_130940_(ChatFormatting.RED))
            );
            // A miss still costs 2 health through the siphon and a tenth of the base cooldown.
            SoulSiphonHandler.applySiphonPenalty(pPlayer, 2);
            int penaltyCooldown = (int)(BanishedManager.getCooldownTicks() * 0.1);
            pPlayer.m_36335_().m_41524_(this, penaltyCooldown);
            pPlayer.m_6469_(pPlayer.m_269291_().m_269425_(), 0.1F);
            pLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()),
                    pPlayer.m_20185_(), pPlayer.m_20186_() + 1, pPlayer.m_20189_(), 25, 0.4, 0.5, 0.4, 0.05);
        }
    }

    /**
     * Chooses between two candidates: the living entity hit by a ray from the eyes out to
     * getManualRadius, and the nearest visible stalker in a wider cone; finding neither costs
     * nothing.
     */
    private void performShortBanish(ServerLevel pLevel, Player pPlayer, InteractionHand pHand, ItemStack pStack) {
        Entity targetToBanish = null;
        Entity raycastTarget = null;
        double reach = BanishedManager.getManualRadius();
        Vec3 eyePos = pPlayer.m_146892_();
        Vec3 lookVec = pPlayer.m_20154_();
        Vec3 endPos = eyePos.m_82520_(lookVec.f_82479_ * reach, lookVec.f_82480_ * reach, lookVec.f_82481_ * reach);
        // The player's bounds, swept along the look vector and padded by 2.5, limit the ray query
        // to entities near the ray's path.
        AABB searchArea = pPlayer.m_20191_().m_82369_(lookVec.m_82490_(reach)).m_82400_(2.5);

        EntityHitResult hitResult = ProjectileUtil.m_37304_(pLevel, pPlayer, eyePos, endPos, searchArea, e -> e instanceof LivingEntity);

        if (hitResult != null && hitResult.m_82443_() != null) {
            Entity hitEntity = hitResult.m_82443_();
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(hitEntity.m_6095_());
            // The ray stops at any living entity, so eligibility is checked only after the hit; an
            // ineligible hit leaves no raycast target instead of trying whatever lies behind it.
            if (id != null && (id.m_135827_().equals("the_wonderland") || id.m_135827_().equals("wonderland"))) {
                if (!BanishedManager.isUnbanishable(id.m_135815_())) {
                    raycastTarget = hitEntity;
                }
            }
        }

        LivingEntity closestStalker = null;
        double closestStalkerDistSq = Double.MAX_VALUE;
        AABB aoeBox = pPlayer.m_20191_().m_82400_(reach);
        List<LivingEntity> nearbyEntities = pLevel.m_45976_(LivingEntity.class, aoeBox);

        for (LivingEntity e : nearbyEntities) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
            if (id != null && (id.m_135827_().equals("the_wonderland") || id.m_135827_().equals("wonderland"))) {
                // Stalkers are chosen by isStalker, not the unbanishable list, and their cone uses
                // 0.5 (about 60 degrees), wider than the long banish, so an off-center stalker can
                // still be caught.
                if (BanishedManager.isStalker(id.m_135815_())) {
                    Vec3 dirToStalker = e.m_146892_().m_82546_(eyePos).m_82541_();
                    if (lookVec.m_82526_(dirToStalker) > 0.5) {
                        if (pPlayer.m_142582_(e)) {
                            double distSq = e.m_20280_(pPlayer);
                            if (distSq < closestStalkerDistSq) {
                                closestStalkerDistSq = distSq;
                                closestStalker = e;
                            }
                        }
                    }
                }
            }
        }

        if (raycastTarget != null && closestStalker != null) {
            // When both exist, the nearer by squared distance wins and ties go to the raycast
            // target; a ray hit at 36 (6 blocks) beats a stalker at 49 (7 blocks).
            targetToBanish = raycastTarget.m_20280_(pPlayer) <= closestStalkerDistSq ? raycastTarget : closestStalker;
        } else if (raycastTarget != null) {
            targetToBanish = raycastTarget;
        } else if (closestStalker != null) {
            targetToBanish = closestStalker;
        }

        if (targetToBanish != null) {
            // The cooldown is set only once a target was found.
            pPlayer.m_36335_().m_41524_(this, BanishedManager.getCooldownTicks());
            pPlayer.m_21011_(pHand, true);
            // The cast holds because both candidates come from queries limited to LivingEntity.
            triggerBanishmentSequence(pLevel, pPlayer, pHand, pStack, List.of((LivingEntity) targetToBanish),
                    SoundEvents.f_12556_, 4.0F, 0.5F, false, true, false);
        }
    }

    /**
     * Banishes each listed target, then plays the sound and applies the flags once; the flags
     * choose the animation packet, one point of wear and the extra cross visuals.
     */
    public void triggerBanishmentSequence(ServerLevel pLevel, Player pPlayer, InteractionHand pHand, ItemStack pCrossStack,
                                          List<LivingEntity> pTargets, SoundEvent pSound, float pVolume, float pPitch,
                                          boolean playAnimation, boolean drainDurability, boolean spawnNeonCross) {
        BanishedManager manager = BanishedManager.get(pLevel);

        for (LivingEntity target : pTargets) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
            if (id != null) {
                // The path is reduced through getBaseEntityPath, so variants sharing a base path
                // are recorded under one namespace:basePath key.
                String basePath = BanishedManager.getBaseEntityPath(id.m_135815_());
                String baseId = id.m_135827_() + ":" + basePath;

                // Recording comes before removal below; a target with no registry id is skipped
                // entirely, neither recorded nor removed.
                manager.banishAndBroadcast(baseId, basePath, pPlayer, pLevel);

                pLevel.m_8767_(ParticleTypes.f_123755_, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 100, 0.5, 1.0, 0.5, 0.05);

                if (spawnNeonCross) {
                    pLevel.m_8767_(ParticleTypes.f_123747_, target.m_20185_(), target.m_20186_() + 2, target.m_20189_(), 1, 0, 0, 0, 0);
                    pLevel.m_8767_(ParticleTypes.f_123810_, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 50, 0.5, 1.5, 0.5, 0.2);
                    CrossVFXHandler.spawnNeonCross(pLevel, target.m_20182_(), target.m_146908_());
                }

                target.m_146870_();
            }
        }

        // The sound plays once per call, even if the list is empty or every target was skipped.
        pLevel.m_5594_(null, pPlayer.m_20183_(), pSound, SoundSource.PLAYERS, pVolume, pPitch);

        if (playAnimation) {
            // The ServerPlayer cast assumes a server-side player; only the auto-banish path sets
            // playAnimation.
            ModMessages.sendToPlayer(new CrossAnimationPacket(pHand == InteractionHand.MAIN_HAND), (ServerPlayer) pPlayer);
        }

        if (drainDurability) {
            int currentDamage = pCrossStack.m_41773_();
            int maxDamage = pCrossStack.m_41776_();

            // Once damage is at max minus one, the stack becomes a wooden cross with all four
            // flags set; is_fully_powered is the flag EternalCrossRecipe checks, so it can be
            // crafted back into a new eternal cross.
            if (currentDamage >= maxDamage - 1) {
                ItemStack brokenCross = new ItemStack(ModItems.WOODEN_CROSS.get());
                CompoundTag tag = brokenCross.m_41784_();
                tag.m_128379_("has_diamond", true);
                tag.m_128379_("has_amethyst", true);
                tag.m_128379_("has_crystal", true);
                tag.m_128379_("is_fully_powered", true);

                // The replacement goes into the hand chosen by the caller, which must be the hand
                // holding pCrossStack.
                pPlayer.m_21008_(pHand, brokenCross);
                pLevel.m_5594_(null, pPlayer.m_20183_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 1.0F, 1.0F);
            } else {
                pCrossStack.m_41721_(currentDamage + 1);
            }
        }
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Runs only when m_5776_ is false, auto-banish is enabled in BanishedManager, and the
        // entity is a player.
        if (!level.m_5776_() && BanishedManager.isAutoBanishEnabled() && entity instanceof Player p) {
            // Identity checks limit this to the stack actually in either hand; if both hands hold
            // it, the main hand is used.
            boolean inMainHand = p.m_21205_() == stack;
            boolean inOffHand = p.m_21206_() == stack;
            if (!inMainHand && !inOffHand) return;
            if (p.m_36335_().m_41519_(this)) return;

            AABB bounds = p.m_20191_().m_82400_(BanishedManager.getAutoBanishRadius());

            List<LivingEntity> nearbySneaks = level.m_6443_(LivingEntity.class, bounds, e -> {
                // Players are excluded first, then the same namespace and unbanishable filter as
                // the manual paths applies; stalker status plays no part.
                if (e instanceof Player) return false;
                ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
                if (id == null || (!id.m_135827_().equals("the_wonderland") && !id.m_135827_().equals("wonderland"))) return false;
                return !BanishedManager.isUnbanishable(id.m_135815_());
            });

            if (!nearbySneaks.isEmpty() && level instanceof ServerLevel sLevel) {
                InteractionHand activeHand = inMainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                // The cooldown is set before the sequence, so every matching entity in range is
                // handled in one batch for a single point of wear.
                p.m_36335_().m_41524_(this, BanishedManager.getCooldownTicks());

                triggerBanishmentSequence(sLevel, p, activeHand, stack, nearbySneaks,
                        SoundEvents.f_12513_, 1.0F, 1.0F, true, true, false);
            }
        }
    }
}
