// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: an entity in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Entity {

    private final Level level;
    private final UUID uuid;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    /** getUUID. */
    public UUID m_20148_() {
        return uuid;
    }

    /** level. */
    public Level m_9236_() {
        return level;
    }

    /** getServer. */
    @Nullable
    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    /** hasPermissions: the entity's operator level is at least this. */
    public boolean m_20310_(int level) {
        return permissionLevel() >= level;
    }

    /** (host) */
    protected int permissionLevel() {
        return 0;
    }

    /** (host) createCommandSourceStack. */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20194_(), permissionLevel());
    }
}
