/*
 * Draws every owned trading table's owner name as a label. The label sits 1.75 blocks up, over the
 * point between the table's two halves, and is turned toward the camera. It is drawn twice: once
 * through walls over a translucent backing, and once with depth testing.
 */
package com.daltavel.piecebanque.client;

import com.daltavel.piecebanque.block.TradingTableBlock;
import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;

import org.joml.Matrix4f;

/** Renders the trading table owner's name floating above the block, visible through walls. */
public class TradingTableRenderer implements BlockEntityRenderer<TradingTableBlockEntity> {

	private final Font font;

	public TradingTableRenderer(BlockEntityRendererProvider.Context context) {
		this.font = context.m_173586_();
	}

	@Override
	public void m_6922_(TradingTableBlockEntity be, float partialTick, PoseStack poseStack,
					   MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		// Tables without an owner get no label at all.
		if (!be.hasOwner()) return;
		String text = be.getOwnerName();
		int color = be.getOwnerColor();

		// Centered above the block, between the two halves.
		Direction towardSecondary = be.m_58900_().m_61143_(TradingTableBlock.FACING).m_122427_();
		poseStack.m_85836_();
		// Moves from the block centre half a block along the direction derived from FACING, e.g. a
		// direction with x step 1 puts the label at x 1.0, the edge shared with the second half.
		poseStack.m_85837_(0.5 + towardSecondary.m_122429_() * 0.5, 1.75, 0.5 + towardSecondary.m_122431_() * 0.5);
		poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());
		// The negative x and y flip the text so it reads upright and unmirrored after the camera
		// rotation; each font pixel becomes 0.02 blocks.
		poseStack.m_85841_(-0.02F, -0.02F, 0.02F);

		Matrix4f matrix = poseStack.m_85850_().m_252922_();
		// Half the text width to the left, so the label is centred on the anchor point.
		float x = -this.font.m_92895_(text) / 2f;
		// Turns the option's opacity into the alpha byte of a black background; a value of 0.25
		// gives 63, i.e. 0x3F000000.
		int background = (int) (Minecraft.m_91087_().f_91066_.m_92141_(0.25F) * 255) << 24;

		// Visible through walls...
		font.m_271703_(text, x, 0, color, false, matrix, bufferSource, Font.DisplayMode.SEE_THROUGH, background, packedLight);
		// ...and drawn again with depth testing so it reads solid when unobstructed.
		font.m_271703_(text, x, 0, color, false, matrix, bufferSource, Font.DisplayMode.NORMAL, 0, packedLight);

		// Matches the push above, so later renderers get an unchanged pose.
		poseStack.m_85849_();
	}
}
