// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the registries a recipe may look into (a marker here).
package net.minecraft.core;

public final class RegistryAccess {
}
