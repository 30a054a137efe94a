/*
 * Handles Wooden Cross crafting and two anvil recipes. A newly crafted cross without upgrade tags
 * starts at damage 3. Renaming a writable book to "Banishment" with an empty second slot produces
 * the flagged book that BanishmentBookHandler keeps filled. Each of three upgrade materials can be
 * applied once to the cross and repairs one damage point, and the cross becomes fully powered at
 * damage 0.
 */
package com.cynerio.wonderlandeternalcross;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = WonderlandEternalCross.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CrossCraftingHandler {

    @SubscribeEvent
    public static void onCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack stack = event.getCrafting();

        if (stack.m_41720_() == ModItems.WOODEN_CROSS.get()) {
            // Skips stacks that already carry any upgrade flag, so their damage isn't reset to 3.
            if (!stack.m_41782_() || (!stack.m_41783_().m_128471_("has_diamond") && !stack.m_41783_().m_128471_("has_amethyst") && !stack.m_41783_().m_128471_("has_crystal"))) {
                stack.m_41721_(3);
            }
        }
    }

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // The name match ignores case, and the right slot must be empty so the recipe uses no
        // material.
        if (left.m_41720_() == Items.f_42517_ && right.m_41619_() && event.getName() != null && event.getName().equalsIgnoreCase("Banishment")) {

            ItemStack output = new ItemStack(Items.f_42615_);
            CompoundTag tag = output.m_41784_();

            tag.m_128359_("title", "Banishment Log");
            tag.m_128359_("author", "The Eternal Cross");

            // BanishmentBookHandler finds books by this flag, not by title, so only anvil-made
            // books are kept up to date.
            tag.m_128379_("is_banishment_book", true);

            ListTag pages = new ListTag();
            pages.add(StringTag.m_129297_("{\"text\":\"§lCurrently Banished:§r\\n\\n§8(Empty)§r\"}"));
            tag.m_128365_("pages", pages);

            event.setOutput(output);
            event.setCost(1);
            return;
        }

        if (left.m_41720_() == ModItems.WOODEN_CROSS.get() && !right.m_41619_()) {

            // m_41784_ may attach an empty tag to the input stack when it has none.
            CompoundTag tag = left.m_41784_();
            boolean hasDiamond = tag.m_128471_("has_diamond");
            boolean hasAmethyst = tag.m_128471_("has_amethyst");
            boolean hasCrystal = tag.m_128471_("has_crystal");

            ResourceLocation rightId = ForgeRegistries.ITEMS.getKey(right.m_41720_());

            boolean isDiamond     = right.m_41720_() == Items.f_42415_;
            boolean isAmethyst    = right.m_41720_() == Items.f_151049_;
            // The shard counts from either namespace, but only when its path is exactly
            // "crystal_shard".
            boolean isCrystal     = rightId != null
                    && rightId.m_135815_().equals("crystal_shard")
                    && (rightId.m_135827_().equals("the_wonderland")
                    || rightId.m_135827_().equals("wonderland"));

            boolean canApply = false;
            String tagToSet = "";

            // Only the matched material whose flag is still unset can apply, so adding the same
            // material twice gives no output.
            if (isDiamond && !hasDiamond) {
                canApply = true;
                tagToSet = "has_diamond";

            } else if (isAmethyst && !hasAmethyst) {
                canApply = true;
                tagToSet = "has_amethyst";

            } else if (isCrystal && !hasCrystal) {
                canApply = true;
                tagToSet = "has_crystal";
            }

            if (canApply) {
                // Works on a copy so the left input stays unchanged until the result is taken.
                ItemStack output = left.m_41777_();

                CompoundTag outTag = output.m_41784_();
                outTag.m_128379_(tagToSet, true);

                int currentDamage = output.m_41773_();
                // Damage never goes below 0, so applying an upgrade at 0 only sets the flag.
                if (currentDamage > 0) {
                    output.m_41721_(currentDamage - 1);
                }

                // A fresh cross at damage 3 needs all three upgrades to reach 0 (3, then 2, 1, 0),
                // and the last one sets "is_fully_powered".
                if (output.m_41773_() == 0) {
                    outTag.m_128379_("is_fully_powered", true);
                }

                event.setOutput(output);
                event.setCost(2);
                // Costs 2 levels and uses one item from the right stack, leaving the rest there.
                event.setMaterialCost(1);
            }
        }
    }
}
