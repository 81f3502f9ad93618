// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a text box; the stand-in types into it with setValue.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class EditBox extends AbstractWidget {

    private final Font font;
    private String value = "";
    @Nullable
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setResponder: told of every change of the text. */
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** getValue. */
    public String m_94155_() {
        return value;
    }

    /** setValue. */
    public void m_94144_(String value) {
        this.value = value;
        if (responder != null) {
            responder.accept(value);
        }
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0xFF000000);
        graphics.m_280056_(font, value, getX() + 4, getY() + (getHeight() - 8) / 2, 0xE0E0E0, true);
    }
}
