// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: fired on each mod bus once per registry, in ForgeRegistries.ORDER.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {

    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registry.getRegistryKey();
    }

    /** (host) */
    public ForgeRegistry<?> getRegistry() {
        return registry;
    }
}
