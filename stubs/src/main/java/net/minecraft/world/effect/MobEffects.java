// Stand-in for Minecraft's vanilla status effects.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
}
