// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: where world rendering goes; here it records the text drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;

import org.joml.Matrix4f;

public interface MultiBufferSource {

    /** (host) Text drawn into the level. */
    void text(String text, float x, float y, int color, Font.DisplayMode mode, int background, Matrix4f pose);

    /** (host) A buffer source that keeps what is drawn. */
    class BufferSource implements MultiBufferSource {

        public record Text(String text, float x, float y, int color, Font.DisplayMode mode, int background,
                           Matrix4f pose) {
        }

        public final List<Text> drawn = new ArrayList<>();

        @Override
        public void text(String text, float x, float y, int color, Font.DisplayMode mode, int background, Matrix4f pose) {
            drawn.add(new Text(text, x, y, color, mode, background, pose));
        }
    }
}
