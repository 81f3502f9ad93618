// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: client setup, after common setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
