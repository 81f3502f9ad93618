// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the camera as renderers see it.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {

    private final Quaternionf cameraOrientation = new Quaternionf();

    /** cameraOrientation. */
    public Quaternionf m_253208_() {
        return cameraOrientation;
    }
}
