// Stand-in for Minecraft's per-item cooldowns, counted in the player's ticks.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ends = new LinkedHashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return ends.getOrDefault(item, 0) > tickCount; }
    public void m_41524_(Item item, int ticks) { ends.put(item, tickCount + ticks); }

    public void tick() {
        tickCount++;
        ends.values().removeIf(end -> end <= tickCount);
    }

    /**
     * Minecraft's cooldowns have no such text; this one lists each item with the ticks it has
     * left.
     */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        ends.forEach((item, end) -> out.append(out.length() > 0 ? ", " : "").append(item).append(' ').append(end - tickCount).append(" ticks"));
        return out.length() == 0 ? "none" : out.toString();
    }
}
