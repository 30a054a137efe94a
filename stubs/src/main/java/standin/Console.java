// Stand-in for the game's client and server: turns console lines into what a player or an admin does (see the README).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Either;

import net.mcreator.thewonderland.procedures.RandomStructureProcedure;
import net.mcreator.thewonderland.procedures.RandomStructureSpawnProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

public class Console {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer player;
    private RecipeManager recipes;

    public Console(MinecraftServer server) {
        this.server = server;
        this.level = server.m_129783_();
        this.player = server.m_6846_().getPlayers().get(0);
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console(Loader.start(Path.of(System.getProperty("wec.gameDir", "run"))));
        console.printLoaded();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            console.run(line.trim());
        }
        console.server.saveAll();
        System.out.println("[status] saved and stopped");
    }

    public void printLoaded() {
        String modId = Loader.getModId();
        List<String> items = ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).map(ResourceLocation::toString).toList();
        List<String> serializers = ForgeRegistries.RECIPE_SERIALIZERS.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).map(ResourceLocation::toString).toList();
        System.out.println("[status] loaded " + modId + ": items " + items + ", creative tabs " + Registries.f_279569_.getKeys()
                + ", recipe serializers " + serializers + ", channels " + NetworkRegistry.getChannels().keySet()
                + ", configs " + ModLoadingContext.get().getConfigs().keySet() + ", event subscribers " + Loader.getSubscribers().size());
    }

    public void run(String line) {
        String[] words = line.split(" +");
        try {
            switch (words[0]) {
                case "summon" -> summon(words);
                case "hold" -> player.m_21008_(words.length > 2 && words[2].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, new ItemStack(item(words[1])));
                case "creative" -> creative(words);
                case "look" -> player.setRot(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                // Calls the held item's use method directly, unlike the game's server side, which
                // first checks the item cooldown and fires Forge's right-click-item event.
                case "use" -> System.out.println("[status] use: " + player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).getResult());
                case "release" -> player.releaseUsingItem();
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) server.tickServer();
                }
                case "craft" -> craft(words);
                case "anvil" -> anvil(line.split(" +", 3));
                case "eat" -> {
                    System.out.println("[status] Player finished eating " + words[1]);
                    // Only the event is posted, with a fresh stack: unlike real eating, the item's
                    // finish-using step never runs, so food, effects and the held stack stay
                    // unchanged.
                    MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(item(words[1]))));
                }
                case "sleep" -> {
                    System.out.println("[status] Player sleeps and wakes up");
                    // Posted without the player ever lying in a bed, so none of the game's own
                    // sleep handling, such as skipping the night, takes place.
                    MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
                }
                case "structure" -> {
                    double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]), z = Double.parseDouble(words[3]);
                    RandomStructureSpawnProcedure.execute(level, x, y, z);
                    RandomStructureProcedure.execute(level, x, y, z);
                }
                case "tooltip" -> tooltip(words.length > 1 && words[1].equals("advanced"));
                case "frame" -> frame(words.length > 1 ? words[1] : "");
                case "status" -> status();
                default -> command(line);
            }
        } catch (RuntimeException e) {
            System.out.println("[error] " + e.getMessage());
        }
    }

    private void command(String line) {
        boolean byPlayer = line.startsWith("/");
        String command = byPlayer ? line.substring(1) : line;
        // A leading slash gives the player's source permission level 4 whether or not the player
        // is an operator, unlike the game, which uses the player's own level.
        CommandSourceStack source = byPlayer ? new CommandSourceStack(player, level, 4) : server.createCommandSourceStack();
        try {
            if (command.endsWith("?")) {
                System.out.println("[suggest] " + server.getCommands().getCompletionSuggestions(command.substring(0, command.length() - 1), source));
            } else {
                server.getCommands().execute(command, source);
            }
        } catch (CommandSyntaxException e) {
            source.m_243053_(Component.m_237113_(e.getMessage()));
        }
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    private void summon(String[] words) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(words[1]));
        Entity entity = type == null ? null : type.m_20615_(level);
        if (entity == null) throw new IllegalArgumentException("Cannot summon " + words[1]);
        entity.m_7678_(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
        level.m_7967_(entity);
    }

    private void creative(String[] words) {
        List<ItemStack> entries = new ArrayList<>();
        for (ResourceLocation id : Registries.f_279569_.getKeys()) {
            CreativeModeTab tab = Registries.f_279569_.getValue(id);
            System.out.println("[tab] " + tab.getDisplayName().getString() + " (" + id + ", icon " + tab.getIconItem().m_41720_() + ")");
            for (ItemStack stack : tab.getDisplayItems()) {
                entries.add(stack);
                System.out.println("[tab] " + entries.size() + ". " + stack);
            }
        }
        if (words.length > 1) player.m_21008_(InteractionHand.MAIN_HAND, entries.get(Integer.parseInt(words[1]) - 1).m_41777_());
    }

    private void craft(String[] words) {
        List<ItemStack> grid = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            grid.add(words[i].equals("-") ? ItemStack.EMPTY : words[i].equals("hand") ? player.m_21205_() : new ItemStack(item(words[i])));
        }
        CraftingContainer container = new CraftingContainer(3, 3, grid);
        if (recipes == null) recipes = new RecipeManager();
        Optional<CraftingRecipe> recipe = recipes.getRecipeFor(container, level);
        if (recipe.isEmpty()) {
            System.out.println("[craft] no recipe matches");
            return;
        }
        ItemStack result = recipe.get().assemble(container, RegistryAccess.EMPTY);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result));
        player.m_21008_(InteractionHand.MAIN_HAND, result);
        System.out.println("[craft] " + result);
    }

    private void anvil(String[] words) {
        ItemStack right = words[1].equals("-") ? ItemStack.EMPTY : new ItemStack(item(words[1]));
        AnvilUpdateEvent event = new AnvilUpdateEvent(player.m_21205_(), right, words.length > 2 ? words[2] : null, 0, player);
        // Only the event decides here: unlike the game's anvil, an empty output gives no result
        // instead of falling back to vanilla repair and rename logic.
        if (MinecraftForge.EVENT_BUS.post(event) || event.getOutput().m_41619_()) {
            System.out.println("[anvil] no result");
            return;
        }
        player.m_21008_(InteractionHand.MAIN_HAND, event.getOutput());
        System.out.println("[anvil] " + event.getOutput() + ", cost " + event.getCost() + ", material cost " + event.getMaterialCost());
    }

    private void tooltip(boolean advanced) {
        ItemStack stack = player.m_21205_();
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41720_().m_7626_(stack));
        stack.m_41720_().m_7373_(stack, Minecraft.m_91087_().f_91073_, lines, advanced ? TooltipFlag.ADVANCED : TooltipFlag.NORMAL);
        if (advanced) lines.add(Component.m_237113_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString()));
        List<Either<FormattedText, Object>> elements = new ArrayList<>();
        for (Component line : lines) elements.add(Either.left(line));
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements));
        for (Either<FormattedText, Object> element : elements) element.left().ifPresent(text -> System.out.println("[tooltip] " + text.getString()));
    }

    /** One client frame: movement input, FOV, the GUI overlays and the held items' "angle" property. */
    private void frame(String keys) {
        Input input = new Input();
        // Impulses come from the keys alone as -1, 0 or 1, with no sneaking slowdown, and the 0.2
        // factor below also applies while riding, which the game exempts.
        input.f_108567_ = (keys.contains("w") ? 1 : 0) - (keys.contains("s") ? 1 : 0);
        input.f_108566_ = (keys.contains("a") ? 1 : 0) - (keys.contains("d") ? 1 : 0);
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, input));
        if (player.m_6117_()) {
            input.f_108566_ *= 0.2F;
            input.f_108567_ *= 0.2F;
        }
        System.out.printf("[input] forward %.2f left %.2f%n", input.f_108567_, input.f_108566_);

        // Starts from a fixed 1.0, whereas the game derives the modifier from movement speed,
        // flying and bow drawing before firing this event.
        ComputeFovModifierEvent fov = new ComputeFovModifierEvent(player, 1.0F);
        MinecraftForge.EVENT_BUS.post(fov);
        System.out.printf("[fov] %.4f%n", fov.getNewFovModifier());

        GuiGraphics graphics = new GuiGraphics();
        // Only the Post event fires for each overlay and nothing is drawn; the game fires Pre
        // first and skips drawing and Post when Pre is cancelled.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, overlay.type()));

        for (ItemStack stack : List.of(player.m_21205_(), player.m_21206_())) {
            ClampedItemPropertyFunction angle = ItemProperties.getProperty(stack.m_41720_(), new ResourceLocation("angle"));
            if (angle != null) System.out.printf("[compass] angle %.4f%n", angle.call(stack, Minecraft.m_91087_().f_91073_, player, 0));
        }
    }

    private void status() {
        System.out.printf("[status] Player at %s yaw %.1f pitch %.1f, health %.2f / %.2f, food %d%n", player.m_20182_(), player.m_146908_(),
                player.m_146909_(), player.m_21223_(), player.m_21233_(), player.m_36324_().m_38702_());
        System.out.println("[status] persistent data " + player.getPersistentData() + ", effects " + player.getActiveEffects().values());
        System.out.println("[status] cooldowns " + player.m_36335_());
        System.out.println("[status] main hand " + player.m_21205_() + ", off hand " + player.m_21206_());
        for (Entity entity : level.entities()) if (entity != player) System.out.println("[status] entity " + entity);
    }
}
