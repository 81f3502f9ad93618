// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: makes a block-entity renderer.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {

    /** create. */
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context {

        private final Font font;

        public Context(Font font) {
            this.font = font;
        }

        /** getFont. */
        public Font m_173586_() {
            return font;
        }
    }
}
