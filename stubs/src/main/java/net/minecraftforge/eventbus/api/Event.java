// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the base of every event.
package net.minecraftforge.eventbus.api;

public class Event {
}
