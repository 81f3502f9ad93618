// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: what a message handler is told.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class NetworkEvent {

    public static class Context {

        private final Consumer<Runnable> executor;
        @Nullable
        private final ServerPlayer sender;

        public Context(Consumer<Runnable> executor, @Nullable ServerPlayer sender) {
            this.executor = executor;
            this.sender = sender;
        }

        /** Runs the work on the receiving side's next tick. */
        public void enqueueWork(Runnable work) {
            executor.accept(work);
        }

        /** The sending player on the server; null on the client. */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /** Every message here has its one handler, so there is nothing to fall back to. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
