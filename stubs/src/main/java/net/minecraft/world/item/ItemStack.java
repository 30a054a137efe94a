// Stand-in for Minecraft's item stack: item, count and tag; damage lives in the tag under "Damage".
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_41619_() { return item == Items.AIR || count <= 0; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41783_() { return tag; }
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.getAllKeys().isEmpty(); }

    public ItemStack m_41777_() {
        if (m_41619_()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public int m_41776_() { return item.getMaxDamage(); }

    public boolean m_41794_() { return false; }
    public Entity m_41795_() { return null; }

    @Override
    public String toString() {
        // Damage and tag are extra here, while Minecraft's stack text is only the count and the
        // item.
        return m_41619_() ? "empty" : count + " " + item + (item.getMaxDamage() > 0 ? " damage " + m_41773_() : "") + (tag == null ? "" : " " + tag);
    }
}
