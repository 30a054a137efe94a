// Stand-in for Minecraft's active effect: type, remaining ticks and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }

    /** Counts one tick down; false once it has run out. */
    public boolean tick() { return --duration > 0; }

    @Override public String toString() { return effect.id() + " " + (amplifier + 1) + " for " + duration; }
}
