// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: an event bus: listeners get each posted event of their type.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** The event type is the listener's Consumer argument. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** An object's @SubscribeEvent instance methods, or a Class's static ones. */
    void register(Object target);

    /** (host) Hands the event to every listener of its type, in the order they were added. */
    <T extends Event> T post(T event);
}
