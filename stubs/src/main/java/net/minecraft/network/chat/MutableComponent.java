// Stand-in for Minecraft's mutable chat component: literal or translated text, styles and siblings.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String contents;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_130940_(ChatFormatting style) { styles.add(style); return this; }
    public MutableComponent m_130944_(ChatFormatting... styles) { this.styles.addAll(List.of(styles)); return this; }

    public List<ChatFormatting> getStyles() { return styles; }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? translate(contents) : contents);
        for (Component sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    @Override public String toString() { return getString(); }

    /** Reads assets/NAMESPACE/lang/en_us.json from the class path, NAMESPACE being the key's second part. */
    private static String translate(String key) {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        // Only the file of the namespace taken from the key is searched, whereas Minecraft merges
        // every loaded language file, so a key whose second part is not its file's namespace stays
        // untranslated.
        return LANGUAGES.computeIfAbsent(namespace, MutableComponent::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
