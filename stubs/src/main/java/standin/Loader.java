// Stand-in for Forge's mod loader: fills the registries, finds and constructs the mod, loads its config, sets up the client and starts the server.
package standin;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonParser;

import net.mcreator.thewonderland.TheWonderlandMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Loader {
    private static final Map<Class<?>, Mod.EventBusSubscriber.Bus> SUBSCRIBERS = new LinkedHashMap<>();
    private static String modId;

    /** Loads the mod once per process, then (re)reads its config from gameDir/config and starts a server on gameDir/world. */
    public static synchronized MinecraftServer start(Path gameDir) {
        boolean first = modId == null;
        if (first) loadMod();
        ModLoadingContext.get().getConfigs().forEach((type, spec) ->
                spec.load(gameDir.resolve("config").resolve(modId + "-" + type.extension() + ".toml")));
        if (first) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            FMLJavaModLoadingContext.get().getModEventBus().post(setup);
            setup.runEnqueuedWork();
        }
        MinecraftServer server = new MinecraftServer(gameDir);
        Minecraft.m_91087_().f_91074_ = server.m_6846_().getPlayers().get(0);
        Minecraft.m_91087_().f_91073_ = new ClientLevel(server.m_129783_());
        return server;
    }

    public static String getModId() { return modId; }
    public static Map<Class<?>, Mod.EventBusSubscriber.Bus> getSubscribers() { return SUBSCRIBERS; }

    private static void loadMod() {
        try {
            for (String vanilla : List.of("net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.crafting.ShapedRecipe")) {
                Class.forName(vanilla);
            }
            TheWonderlandMod.register();

            Path root = Path.of(Loader.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            try (Reader reader = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) {
                List<Config> mods = TomlFormat.instance().createParser().parse(reader).get("mods");
                modId = mods.get(0).get("modId");
            }
            String mixinPackage = null;
            try (Stream<Path> files = Files.list(root)) {
                for (Path mixins : files.filter(f -> f.toString().endsWith(".mixins.json")).toList()) {
                    try (Reader reader = Files.newBufferedReader(mixins)) {
                        mixinPackage = JsonParser.parseReader(reader).getAsJsonObject().get("package").getAsString() + ".";
                    }
                }
            }

            Class<?> modClass = null;
            Map<Class<?>, Mod.EventBusSubscriber.Bus> found = new LinkedHashMap<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                    if (mixinPackage != null && name.startsWith(mixinPackage)) continue;
                    Class<?> type = Class.forName(name, false, Loader.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) modClass = type;
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                        found.put(type, subscriber.bus());
                    }
                }
            }
            if (modClass == null) throw new IllegalStateException("No @Mod class for " + modId);

            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            modClass.getDeclaredConstructor().newInstance();
            found.forEach((type, bus) -> (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type));
            SUBSCRIBERS.putAll(found);
            modBus.post(new RegisterEvent());
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }
}
