// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a player on the server, with the block actions a client sends.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayer extends Player {

    /** server. */
    public final MinecraftServer f_8924_;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    @Override
    protected int permissionLevel() {
        return f_8924_.getProfilePermissions(m_36316_());
    }

    /** (host) The id of the next menu this player opens. */
    public int nextContainerId() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** (host) Uses the block at pos with the main hand, as a right click does. */
    public InteractionResult useBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        return state.m_60734_().m_6227_(state, m_9236_(), pos, this, InteractionHand.MAIN_HAND, new BlockHitResult());
    }

    /** (host) Places the held block item into the cell pos; PASS when the hand holds none. */
    public InteractionResult placeHeld(BlockPos pos) {
        return m_21205_().m_41720_() instanceof BlockItem item
                ? item.m_40576_(new BlockPlaceContext(this, InteractionHand.MAIN_HAND, pos))
                : InteractionResult.PASS;
    }

    /** (host) Breaks the block at pos as the game does: playerWillDestroy, then its removal. */
    public void breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        state.m_60734_().m_5707_(m_9236_(), pos, state, this);
        m_9236_().m_7471_(pos, false);
    }
}
