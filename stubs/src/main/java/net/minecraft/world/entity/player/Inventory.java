// Stand-in for Minecraft's player inventory: 36 slots (slot 0 selected) and the off hand as slot 36.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] slots = new ItemStack[37];
    public int selected;

    public Inventory() { Arrays.fill(slots, ItemStack.EMPTY); }

    public int m_6643_() { return slots.length; }
    public ItemStack m_8020_(int slot) { return slots[slot]; }
    public void setItem(int slot, ItemStack stack) { slots[slot] = stack; }
}
