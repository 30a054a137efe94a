// Stand-in for Forge's config registration types.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON;

        public String extension() { return name().toLowerCase(); }
    }
}
