// Stand-in for Minecraft's chat component factory.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }
    static MutableComponent m_237119_() { return new MutableComponent("", false); }
}
