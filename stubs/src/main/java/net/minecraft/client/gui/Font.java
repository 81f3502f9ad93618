// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the font: a fixed width a character; text drawn in a level goes to the buffer source.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font {

    /** (host) The width of every character. */
    public static final int CHAR_WIDTH = 6;

    /** width. */
    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** width. */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** drawInBatch: recorded by the buffer source; returns the x after the text. */
    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        buffers.text(text, x, y, color, mode, background, new Matrix4f(pose));
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH
    }
}
