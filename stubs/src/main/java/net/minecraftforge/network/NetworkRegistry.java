// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: makes the mod's network channels.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {

    /** (host) Every channel made, in order. */
    public static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    private NetworkRegistry() {
    }

    public static final class ChannelBuilder {

        private final ResourceLocation name;
        private Supplier<String> version = () -> "";
        private Predicate<String> clientAccepts = v -> true;
        private Predicate<String> serverAccepts = v -> true;

        private ChannelBuilder(ResourceLocation name) {
            this.name = name;
        }

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder(name);
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.version = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepts) {
            this.clientAccepts = accepts;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepts) {
            this.serverAccepts = accepts;
            return this;
        }

        /** The channel; a side whose check refuses the protocol version cannot connect through it. */
        public SimpleChannel simpleChannel() {
            // Both checks are tested once, against this channel's own version, when the channel is
            // built, unlike Forge, which tests them against the other side's version when a
            // connection is made.
            SimpleChannel channel = new SimpleChannel(name, clientAccepts.test(version.get()) && serverAccepts.test(version.get()));
            CHANNELS.add(channel);
            return channel;
        }
    }
}
