// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: draws a kind of block entity.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {

    /** render. */
    void m_6922_(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay);
}
