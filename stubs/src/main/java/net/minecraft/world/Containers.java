// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: container helpers.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class Containers {

    private Containers() {
    }

    /** dropContents: each stack becomes a dropped item; the container keeps its stacks. */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            if (!container.m_8020_(slot).m_41619_()) {
                level.dropItem(container.m_8020_(slot).m_41777_());
            }
        }
    }
}
