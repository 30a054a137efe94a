// Stand-in for a Forge registry: ids to values and back, in registration order.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        // A reused id replaces the value; Forge refuses a name registered twice.
        values.put(id, value);
        keys.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) { return keys.get(value); }
    public T getValue(ResourceLocation id) { return values.get(id); }
    public Set<ResourceLocation> getKeys() { return values.keySet(); }
}
