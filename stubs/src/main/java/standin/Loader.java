// Stand-in for Forge's mod loader: fills the registries, finds and constructs the mod, applies its mixins' HEAD injections, loads its config, sets up the client and starts the server.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.util.Annotations;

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
    private static final Map<String, List<Method>> HEAD_INJECTIONS = new HashMap<>();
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

    /** Mixin's part: runs the HEAD handlers injected into the target's method, each with its own CallbackInfo; true when one cancels. */
    public static boolean cancelledAtHead(Class<?> target, String method, Object... args) {
        for (Method handler : HEAD_INJECTIONS.getOrDefault(target.getName() + "." + method, List.of())) {
            CallbackInfo callback = new CallbackInfo(method, true);
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = callback;
            try {
                handler.invoke(null, withCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (callback.isCancelled()) return true;
        }
        return false;
    }

    /** Registers each HEAD @Inject handler of a mixin class under the methods it names in each of its @Mixin targets. */
    private static void applyMixin(String name) throws IOException, ClassNotFoundException {
        ClassNode node = new ClassNode();
        try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<String> targets = Annotations.getValue(Annotations.getInvisible(node, Mixin.class), "targets", true);
        for (Method handler : Class.forName(name).getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            // Injections at any point other than HEAD are skipped, whereas Mixin applies every
            // injection point it is given.
            if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
            handler.setAccessible(true);
            for (String target : targets) {
                for (String method : inject.method()) HEAD_INJECTIONS.computeIfAbsent(target + "." + method, key -> new ArrayList<>()).add(handler);
            }
        }
    }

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
            List<String> mixinClasses = new ArrayList<>();
            try (Stream<Path> files = Files.list(root)) {
                for (Path mixins : files.filter(f -> f.toString().endsWith(".mixins.json")).toList()) {
                    try (Reader reader = Files.newBufferedReader(mixins)) {
                        JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
                        mixinPackage = config.get("package").getAsString() + ".";
                        for (JsonElement mixin : config.getAsJsonArray("mixins")) mixinClasses.add(mixinPackage + mixin.getAsString());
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
            for (String mixin : mixinClasses) applyMixin(mixin);
            // Fired a single time with no registry attached, while Forge fires a separate
            // registration event for each registry.
            modBus.post(new RegisterEvent());
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }
}
