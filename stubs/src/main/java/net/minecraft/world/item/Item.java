// Stand-in for Minecraft's item: the behaviour that the mod's items override, with the game's defaults.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    @Override public Item m_5456_() { return this; }

    public int getMaxDamage() { return maxDamage; }

    public String m_5671_(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        // Slashes in the path stay as they are here, while Minecraft's description id turns them
        // into dots.
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public boolean m_5812_(ItemStack stack) { return false; }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {}
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingTicks) {}
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remainingTicks) {}
    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {}

    public String getCreatorModId(ItemStack stack) { return ForgeRegistries.ITEMS.getKey(this).m_135827_(); }

    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        private int maxDamage;

        /** Stacks never merge in the stand-in, so the stack size is not kept. */
        public Properties m_41487_(int size) { return this; }
        public Properties m_41499_(int damage) { maxDamage = damage; return this; }
    }
}
