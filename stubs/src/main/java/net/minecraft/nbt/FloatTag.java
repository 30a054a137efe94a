// Stand-in for Minecraft's float NBT tag.
package net.minecraft.nbt;

public final class FloatTag implements Tag {
    private final float value;

    private FloatTag(float value) { this.value = value; }

    /**
     * Always a new tag, while Minecraft reuses one shared tag for zero.
     */
    public static FloatTag m_128566_(float value) { return new FloatTag(value); }

    @Override public Tag copy() { return this; }
    @Override public String toString() { return value + "f"; }
}
