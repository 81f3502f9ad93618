// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the server: one overworld, its players, recipes, commands and the work queued for its next tick.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer extends BlockableEventLoop {

    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final GameProfileCache profileCache = new GameProfileCache();
    private final RecipeManager recipeManager = new RecipeManager();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<UUID, Integer> operators = new HashMap<>();
    private int tickCount;

    /** (host) A server over the world saved by an earlier run. */
    public MinecraftServer(Map<String, CompoundTag> savedData, Map<Long, ServerLevel.SavedChunk> savedChunks) {
        this.overworld = new ServerLevel(this, savedData, savedChunks);
    }

    /** (host) saveEverything: the dirty saved data and the unsaved chunks, as the autosave and a stop do. */
    public void saveEverything() {
        overworld.m_8895_().save();
        overworld.saveChunks();
    }

    /** overworld. */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getPlayerList. */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getProfileCache. */
    public GameProfileCache m_129927_() {
        return profileCache;
    }

    /** getRecipeManager. */
    public RecipeManager m_129894_() {
        return recipeManager;
    }

    /** (host) */
    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }

    /** (host) Loads the datapack's recipes, as starting or /reload does. */
    public void loadRecipes(List<Recipe<?>> datapack) {
        recipeManager.m_44024_(datapack);
    }

    /** (host) Makes the profile an operator of that level (0 takes it away). */
    public void setOperator(GameProfile profile, int level) {
        operators.put(profile.getId(), level);
    }

    /** (host) The profile's operator level. */
    public int getProfilePermissions(GameProfile profile) {
        return operators.getOrDefault(profile.getId(), 0);
    }

    /** (host) One tick: queued work, block-entity tickers, each open menu's broadcastChanges, then the autosave every 6000 ticks. */
    public void tick() {
        runQueuedTasks();
        overworld.tickBlockEntities();
        for (ServerPlayer player : playerList.m_11314_()) {
            if (player.f_36096_ != null) {
                player.f_36096_.m_38946_();
            }
        }
        if (++tickCount % 6000 == 0) {
            saveEverything();
        }
    }
}
