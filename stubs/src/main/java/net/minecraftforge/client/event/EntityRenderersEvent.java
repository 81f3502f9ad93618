// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: renderer registration events, on the mod bus.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {

    public static class RegisterRenderers extends EntityRenderersEvent {

        private final Minecraft minecraft;

        public RegisterRenderers(Minecraft minecraft) {
            this.minecraft = minecraft;
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                                                                         BlockEntityRendererProvider<T> provider) {
            // Renderers registered here go to the Minecraft object the event was built with, not
            // to the game's global BlockEntityRenderers table as in Forge.
            minecraft.registerBlockEntityRenderer(type, provider);
        }
    }
}
