// Stand-in for Minecraft's saved data storage: world/data/<name>.dat, the tag in plain Java serialization.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataDir) { this.dataDir = dataDir; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = dataDir.resolve(n + ".dat");
            if (!Files.exists(file)) return create.get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                // A file that cannot be read throws here, while Minecraft logs the error and
                // starts from freshly created data.
                throw new IllegalStateException("Could not read " + file, e);
            }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            try {
                Files.createDirectories(dataDir);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dataDir.resolve(name + ".dat")))) {
                    out.writeObject(data.m_7176_(new CompoundTag()));
                }
            } catch (IOException e) {
                // A failed write throws here and leaves the data dirty, while Minecraft logs it
                // and clears the flag.
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
