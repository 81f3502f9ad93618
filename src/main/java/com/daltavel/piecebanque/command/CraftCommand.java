/*
 * Registers the /craft command with no arguments. When a source passes the requires check, the
 * command reads the disabled-item set from the overworld's CraftDisableData. It sends that set to
 * the running player in a packet that opens the craft screen on their client, then returns 1.
 */
package com.daltavel.piecebanque.command;

import com.daltavel.piecebanque.craft.CraftDisableData;
import com.daltavel.piecebanque.network.NetworkHandler;
import com.daltavel.piecebanque.network.S2COpenCraftScreenPacket;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * /craft: opens the craft screen for an operator, with the items whose crafting is disabled.
 */
public final class CraftCommand {

    private CraftCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check guards the whole command. CraftTest expects a plain player's run to
        // throw CommandSyntaxException, while an operator's run opens the screen.
        dispatcher.register(Commands.m_82127_("craft")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    CraftDisableData data = CraftDisableData.get(context.getSource().m_81377_().m_129783_());
                    NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                            new S2COpenCraftScreenPacket(data.getDisabledItems(), true));
                    return 1;
                }));
    }
}
