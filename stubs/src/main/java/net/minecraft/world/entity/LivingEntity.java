// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a living entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {

    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }
}
