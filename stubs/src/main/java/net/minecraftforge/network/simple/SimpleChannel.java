// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a channel of messages, each encoded to bytes and decoded on the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.standin.Host;

public class SimpleChannel {

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final boolean versionAccepted;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name, boolean versionAccepted) {
        this.name = name;
        this.versionAccepted = versionAccepted;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, type, encoder, decoder, handler);
        byId.put(id, message);
        byType.put(type, message);
    }

    /** To the client, when it is connected as the target player; otherwise the message is dropped. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        byte[] bytes = encode(message);
        // With no network in between, the message is decoded and its handler called right away on
        // the sending thread, so the handler runs before send or sendToServer returns, unlike
        // Forge, where it runs later on the receiving side's network thread.
        Host.toClient(target.player(), client -> receive(bytes, new NetworkEvent.Context(client::execute, null)));
    }

    /** To the server, as sent by the player the client is connected as. */
    public <M> void sendToServer(M message) {
        byte[] bytes = encode(message);
        Host.toServer(sender -> receive(bytes, new NetworkEvent.Context(sender.f_8924_::execute, sender)));
    }

    /** (host) */
    public ResourceLocation getName() {
        return name;
    }

    /** (host) The registered message types by id. */
    public List<String> getMessageNames() {
        List<String> names = new ArrayList<>();
        byId.keySet().stream().sorted().forEach(id -> names.add(id + " " + byId.get(id).type().getSimpleName()));
        return names;
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        // Each send fails when the version check failed at build time, where Forge would refuse
        // the connection instead.
        if (!versionAccepted) {
            throw new IllegalStateException("The sides refuse the protocol version of " + name);
        }
        Message<M> entry = (Message<M>) byType.get(message.getClass());
        if (entry == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(entry.id());
        entry.encoder().accept(message, buf);
        byte[] bytes = new byte[buf.unwrap().readableBytes()];
        buf.unwrap().readBytes(bytes);
        return bytes;
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(byte[] bytes, NetworkEvent.Context context) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        Message<M> entry = (Message<M>) byId.get(buf.m_130242_());
        M message = entry.decoder().apply(buf);
        entry.handler().accept(message, () -> context);
    }
}
