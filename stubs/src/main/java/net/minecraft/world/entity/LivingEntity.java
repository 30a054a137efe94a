// Stand-in for Minecraft's living entity: health, max health attribute, effects, hands and item use.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(Attributes.f_22276_);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = { ItemStack.EMPTY, ItemStack.EMPTY };
    private float health;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    /**
     * Only max health is backed, so other attributes give null even where Minecraft's entity would
     * have them.
     */
    public AttributeInstance m_21051_(Attribute attribute) { return attribute == Attributes.f_22276_ ? maxHealth : null; }
    public float m_21233_() { return (float) maxHealth.getValue(); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    /**
     * Subtracts the full amount and always returns true, while Minecraft applies invulnerability
     * time, armour and resistances and can refuse damage.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        m_21153_(health - amount);
        System.out.println("[hurt] " + m_7755_().getString() + " took " + amount + " (" + source.type() + "), health " + health);
        return true;
    }

    /**
     * Replaces any effect of the same type, while Minecraft merges them, keeping the stronger
     * amplifier.
     */
    public void m_7292_(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public Map<MobEffect, MobEffectInstance> getActiveEffects() { return effects; }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        System.out.println("[swing] " + m_7755_().getString() + " swings " + hand.name().toLowerCase());
    }

    /** No blocks exist, so every entity within 128 blocks is in sight. */
    public boolean m_142582_(Entity other) { return m_146892_().distanceToSqr(other.m_146892_()) <= 128 * 128; }

    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        useItemRemaining = useItem.m_41720_().m_8105_(useItem);
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public int m_21252_() { return m_6117_() ? useItem.m_41720_().m_8105_(useItem) - useItemRemaining : 0; }

    /** One tick of use: onUseTick with the remaining ticks, then one tick less. */
    protected void updateUsingItem() {
        if (!m_6117_()) return;
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        if (--useItemRemaining <= 0) stopUsingItem();
    }

    public void releaseUsingItem() {
        if (m_6117_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    private void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    protected void tickEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }
}
