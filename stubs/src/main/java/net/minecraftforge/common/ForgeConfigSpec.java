// Stand-in for Forge's config spec: defines values and loads them from a TOML file through night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Reads the file; a missing, mistyped or out-of-range value is written back as its default, with its comment. */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                if (!value.valid.test(config.get(value.path))) config.set(value.path, value.defaultValue);
                // Only the builder's comment text is written; Forge also adds a range line to the
                // comment of a ranged value.
                config.setComment(value.path, value.comment);
                value.load(config.get(value.path));
            }
            config.save();
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.value = defaultValue;
        }

        void load(Object raw) { value = convert(raw); }

        @SuppressWarnings("unchecked")
        T convert(Object raw) { return (T) raw; }

        public T get() { return value; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double def, double min, double max) {
            super(path, comment, def, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        @Override Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int def, int min, int max) {
            super(path, comment, def, raw -> (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max);
        }

        @Override Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean def) {
            super(path, comment, def, raw -> raw instanceof Boolean);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) { section.add(name); return this; }
        public Builder pop() { section.remove(section.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(path(name), comment, def, min, max));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(path(name), comment, def, min, max));
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(path(name), comment, def));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }
    }
}
