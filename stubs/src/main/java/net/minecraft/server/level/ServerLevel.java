// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the server's level: ticks block entities and sends block changes to the client.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.standin.Host;

public class ServerLevel extends Level {

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
    private final Map<Long, SavedChunk> savedChunks;

    /** (host) A chunk as a save wrote it: its blocks, and each block entity's tag from its own save. */
    public record SavedChunk(Map<BlockPos, BlockState> blocks, Map<BlockPos, CompoundTag> blockEntities) {
    }

    /** (host) Over the data and chunks saved by an earlier run. */
    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedData, Map<Long, SavedChunk> savedChunks) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
        this.savedChunks = savedChunks;
        savedChunks.values().forEach(this::loadChunk);
    }

    /** Each block entity is made afresh by its block, then given its saved tag through its own load. */
    private void loadChunk(SavedChunk chunk) {
        blocks.putAll(chunk.blocks());
        chunk.blockEntities().forEach((pos, tag) -> {
            BlockState state = blocks.get(pos);
            EntityBlock block = (EntityBlock) state.m_60734_();
            BlockEntity entity = block.m_142194_(pos, state);
            entity.m_142466_(tag.copy());
            addBlockEntity(entity, block);
        });
    }

    /** (host) Writes each unsaved chunk, its block entities through their own save, and clears the marks. */
    public void saveChunks() {
        Map<Long, SavedChunk> written = new HashMap<>();
        unsavedChunks.forEach(chunk -> written.put(chunk, new SavedChunk(new HashMap<>(), new HashMap<>())));
        blocks.forEach((pos, state) -> {
            SavedChunk chunk = written.get(chunkOf(pos));
            if (chunk != null) {
                chunk.blocks().put(pos, state);
            }
        });
        for (BlockEntity entity : getBlockEntities()) {
            SavedChunk chunk = written.get(chunkOf(entity.getBlockPos()));
            if (chunk != null) {
                chunk.blockEntities().put(entity.getBlockPos(), entity.m_187482_());
            }
        }
        savedChunks.putAll(written);
        unsavedChunks.clear();
    }

    /** (host) The chunk data a joining player's client gets: each block, then each block entity's update tag. */
    public void sendChunks(Level clientLevel) {
        blocks.forEach((pos, state) -> clientLevel.m_7731_(pos, state, 0));
        getBlockEntities().forEach(entity -> ClientboundBlockEntityDataPacket.m_195640_(entity).handle(clientLevel));
    }

    /** getDataStorage. */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void addBlockEntity(BlockEntity entity, EntityBlock block) {
        super.addBlockEntity(entity, block);
        BlockEntityTicker ticker = block.m_142354_(this, entity.m_58900_(), (BlockEntityType) entity.getType());
        if (ticker != null) {
            tickers.put(entity.getBlockPos(), () -> ticker.m_155252_(this, entity.getBlockPos(), entity.m_58900_(), entity));
        }
    }

    @Override
    public void removeBlockEntity(BlockPos pos) {
        super.removeBlockEntity(pos);
        tickers.remove(pos);
    }

    /** (host) One tick of every ticking block entity. */
    public void tickBlockEntities() {
        List.copyOf(tickers.values()).forEach(Runnable::run);
    }

    /** The new state, and the block entity's update packet, reach the client's level. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        Level clientLevel = Host.clientLevel();
        if (clientLevel == null) {
            return;
        }
        clientLevel.m_7731_(pos, newState, 0);
        BlockEntity entity = m_7702_(pos);
        Packet<?> packet = entity == null ? null : entity.m_58483_();
        if (packet instanceof ClientboundBlockEntityDataPacket data) {
            data.handle(clientLevel);
        }
    }
}
