/*
 * Starts a server on a test directory through Loader, drives it with Console lines and returns
 * what they print to System.out, so tests compare text. Tests read state through level, player and
 * banished, and use withConfig when a start must see edited settings.
 */
package com.cynerio.wonderlandeternalcross;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import standin.Console;
import standin.Loader;

/** A started game on its own game directory, driven by console lines whose output is returned. */
final class Game {
    final MinecraftServer server;
    final Console console;

    Game(Path dir) {
        server = Loader.start(dir);
        console = new Console(server);
    }

    /** Starts once to write the config, replaces each "key = value" line given, and starts again. */
    static Game withConfig(Path dir, String... lines) {
        // This first start only writes the default config; its server is not kept.
        Loader.start(dir);
        Path file = configFile(dir);
        try {
            String toml = Files.readString(file);
            // The part before " = " is used as a regex key, so every line setting that key is
            // replaced whole; a key not in the file changes nothing.
            for (String line : lines) toml = toml.replaceAll(line.split(" = ")[0] + " = .*", line);
            Files.writeString(file, toml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Game(dir);
    }

    static Path configFile(Path dir) {
        return dir.resolve("config/wonderlandeternalcross-common.toml");
    }

    String run(String... lines) {
        return output(() -> {
            for (String line : lines) console.run(line);
        });
    }

    /** What the action prints. */
    static String output(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so a failing action does not leave later prints captured.
            System.setOut(original);
        }
        return out.toString();
    }

    ServerLevel level() { return server.m_129783_(); }
    /**
     * The first player in the list; tests assume one exists.
     */
    ServerPlayer player() { return server.m_6846_().getPlayers().get(0); }
    BanishedManager banished() { return BanishedManager.get(level()); }
}
