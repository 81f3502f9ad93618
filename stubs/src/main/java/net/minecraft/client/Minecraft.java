// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the one client: its screen, player, level, renderers and the work queued for its next tick.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jetbrains.annotations.Nullable;

public class Minecraft extends BlockableEventLoop {

    /** (host) The fixed size every screen is laid out at. */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;

    private static Minecraft instance;

    /** screen. */
    @Nullable
    public Screen f_91080_;
    /** player. */
    @Nullable
    public LocalPlayer f_91074_;
    /** level. */
    @Nullable
    public ClientLevel f_91073_;
    /** options. */
    public final Options f_91066_ = new Options();
    /** (host) */
    public final Font font = new Font();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public Minecraft() {
        instance = this;
    }

    /** getInstance. */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen: the new screen is laid out at the fixed size. */
    public void m_91152_(@Nullable Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** getEntityRenderDispatcher. */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** (host) The client's part of a tick: the work queued before it. */
    public void tick() {
        runQueuedTasks();
    }

    /** (host) */
    public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                                                                     BlockEntityRendererProvider<T> provider) {
        renderers.put(type, provider.m_173570_(new BlockEntityRendererProvider.Context(font)));
    }

    /** (host) The block-entity types that have a renderer. */
    public java.util.Set<BlockEntityType<?>> rendererTypes() {
        return renderers.keySet();
    }

    /** (host) Draws the current screen, as a frame does, into a graphics that records it. */
    public GuiGraphics renderScreen(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
        }
        return graphics;
    }

    /** (host) Draws the client level's block entities that have a renderer, each at its position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderBlockEntities(MultiBufferSource buffers) {
        if (f_91073_ == null) {
            return;
        }
        for (BlockEntity entity : f_91073_.getBlockEntities()) {
            BlockEntityRenderer renderer = renderers.get(entity.getType());
            if (renderer != null) {
                BlockPos pos = entity.getBlockPos();
                PoseStack poseStack = new PoseStack();
                poseStack.m_85837_(pos.getX(), pos.getY(), pos.getZ());
                renderer.m_6922_(entity, 0, poseStack, buffers, 0xF000F0, 0);
            }
        }
    }
}
