// Stand-in host, not Minecraft or Forge: loads the mod as Forge would and runs one server and one client in this JVM.
package net.minecraftforge.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {

    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);

    /** The datapack's recipes, loaded at each server start and reload; a test may add to it. */
    public static final List<Recipe<?>> DATAPACK = new ArrayList<>();

    private static final Map<String, CompoundTag> SAVED_WORLD = new HashMap<>();
    private static final Map<Long, ServerLevel.SavedChunk> SAVED_CHUNKS = new HashMap<>();
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static Minecraft client;
    private static MinecraftServer server;
    private static ServerPlayer connected;

    private Host() {
    }

    /** Loads the mod, starts the server, joins one player with the client and prints what the mod registered. */
    public static void main(String[] args) {
        boot();
        ServerPlayer player = join(args.length > 0 ? args[0] : "Dev");
        System.out.println(describe());
        System.out.println("Joined: " + player.m_36316_().getName() + ", with the client");
    }

    /** Once per JVM: loads every mod on the class path as Forge would, then starts the server. */
    public static synchronized void boot() {
        if (client != null) {
            return;
        }
        client = new Minecraft();
        try {
            loadMods();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("The mods could not be loaded", e);
        }
        startServer();
    }

    /** Finds each mods.toml, the @Mod class and @Mod.EventBusSubscriber classes beside it, then fires the loading events. */
    private static void loadMods() throws IOException, ReflectiveOperationException {
        ClassLoader loader = Host.class.getClassLoader();
        List<IEventBus> modBuses = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            String toml;
            try (InputStream in = url.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<Class<?>> classes = classesBeside(url, loader);
            // The mods are declared before their [[dependencies]], which name other mods' ids too.
            Matcher matcher = MOD_ID.matcher(toml.split("\\[\\[dependencies", 2)[0]);
            while (matcher.find()) {
                modBuses.add(constructMod(matcher.group(1), classes));
            }
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) {
            RegisterEvent event = new RegisterEvent((ForgeRegistry<?>) registry);
            modBuses.forEach(bus -> bus.post(event));
        }
        for (ParallelDispatchEvent event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            modBuses.forEach(bus -> bus.post(event));
            event.runQueuedWork();
        }
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers(client);
        modBuses.forEach(bus -> bus.post(renderers));
    }

    private static IEventBus constructMod(String modId, List<Class<?>> classes) throws ReflectiveOperationException {
        Language.load(modId);
        MOD_IDS.add(modId);
        IEventBus modBus = new EventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        return modBus;
    }

    /** The classes of the class-path entry (a folder or a jar) that holds this mods.toml. */
    private static List<Class<?>> classesBeside(URL modsToml, ClassLoader loader) throws IOException, ReflectiveOperationException {
        String url = modsToml.toString();
        Path root;
        try {
            root = url.startsWith("jar:")
                    ? FileSystems.newFileSystem(URI.create(url.substring(0, url.indexOf("!/"))), Map.of()).getPath("/")
                    : Path.of(modsToml.toURI()).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(path -> root.relativize(path).toString())
                    .filter(name -> name.endsWith(".class") && !name.contains("-"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.'))
                    .sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            classes.add(Class.forName(name, false, loader));
        }
        return classes;
    }

    /** A fresh server over the world saved so far; the client gets a fresh level and no player. */
    private static void startServer() {
        server = new MinecraftServer(SAVED_WORLD, SAVED_CHUNKS);
        server.loadRecipes(DATAPACK);
        connected = null;
        client.f_91074_ = null;
        client.f_91073_ = new ClientLevel();
        client.m_91152_(null);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** Saves the world without stopping the server, as the autosave does. */
    public static void saveWorld() {
        server.saveEverything();
    }

    /** Saves the world, stops the server and starts it again. */
    public static void restartServer() {
        saveWorld();
        startServer();
    }

    /** Reloads the datapack, as /reload does: new recipes, then a data sync to every player. */
    public static void reloadResources() {
        server.loadRecipes(DATAPACK);
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.m_6846_(), null));
        syncRecipes();
    }

    public static MinecraftServer server() {
        boot();
        return server;
    }

    public static Minecraft client() {
        boot();
        return client;
    }

    /** The client's level, which mirrors the overworld. */
    public static ClientLevel clientLevel() {
        return client.f_91073_;
    }

    /** A player (offline id from the name) joins the server, with the client connected as them. */
    public static ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server(), server.m_129783_(), profile);
        server.m_6846_().m_11314_().add(player);
        server.m_129927_().add(profile);
        connect(player);
        return player;
    }

    /** The client leaves whoever it played as and logs in as this joined player: chunk data, a data sync, then the recipes. */
    public static void connect(ServerPlayer player) {
        connected = player;
        client.m_91152_(null);
        client.f_91073_ = new ClientLevel();
        server.m_129783_().sendChunks(client.f_91073_);
        client.f_91074_ = new LocalPlayer(client.f_91073_, player.m_36316_());
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.m_6846_(), player));
        syncRecipes();
    }

    /** The client's recipes become the server's, as the recipe packet after a data sync does. */
    private static void syncRecipes() {
        if (connected != null) {
            client.f_91073_.m_7465_().m_44024_(server.m_129894_().m_44051_());
        }
    }

    /** A message to the client; dropped unless the client is connected as that player. */
    public static void toClient(ServerPlayer player, Consumer<Minecraft> delivery) {
        if (player != null && player == connected) {
            delivery.accept(client);
        }
    }

    /** A message from the client, handed to the server player it is connected as. */
    public static void toServer(Consumer<ServerPlayer> delivery) {
        if (connected != null) {
            delivery.accept(connected);
        }
    }

    /** One tick: the server's (queued work, block-entity tickers, open menus), then the client's. */
    public static void tick() {
        server.tick();
        client.tick();
    }

    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }

    /** Ticks until neither side has work queued (one tick at least, a hundred at most). */
    public static void settle() {
        int ticks = 0;
        do {
            tick();
        } while ((server.hasTasks() || client.hasTasks()) && ++ticks < 100);
    }

    /** What the loaded mods registered, as the start prints it. */
    public static String describe() {
        StringBuilder out = new StringBuilder("Mods: " + MOD_IDS + "\n");
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) {
            out.append(registry.getRegistryKey().location().getPath()).append(": ").append(modKeys(registry)).append('\n');
        }
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            out.append("creative tab ").append(ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab))
                    .append(" \"").append(tab.getDisplayName().getString()).append("\", icon ")
                    .append(itemId(tab.getIconItem())).append(": ")
                    .append(tab.getDisplayItems().stream().map(Host::itemId).toList()).append('\n');
        }
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            out.append("channel ").append(channel.getName()).append(": ").append(channel.getMessageNames()).append('\n');
        }
        out.append("menu screens: ").append(MenuScreens.registeredTypes().stream()
                .map(type -> String.valueOf(ForgeRegistries.MENU_TYPES.getKey(type))).sorted().toList()).append('\n');
        out.append("block entity renderers: ").append(client.rendererTypes().stream()
                .map(type -> String.valueOf(ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type))).sorted().toList()).append('\n');
        out.append("commands: ").append(server.getCommands().getCommandNames());
        return out.toString();
    }

    private static <T> List<String> modKeys(IForgeRegistry<T> registry) {
        return registry.getValues().stream().map(registry::getKey)
                .filter(id -> MOD_IDS.contains(id.getNamespace())).map(ResourceLocation::toString)
                .collect(Collectors.toList());
    }

    private static String itemId(ItemStack stack) {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }
}
