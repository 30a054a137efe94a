// Stand-in for Minecraft's vanilla sounds the mod plays, named by their fields where the id is not known.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12556_ = new SoundEvent("f_12556_");
    public static final SoundEvent f_12513_ = new SoundEvent("f_12513_");
    public static final SoundEvent f_12018_ = new SoundEvent("minecraft:entity.item.break");
}
