// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: draws a screen; here it records what is drawn, so the screen can be read as text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {

    /** (host) One thing drawn: kind is fill, outline, item, text or tooltip. */
    public record Drawn(String kind, String text, int x, int y, int color) {
    }

    /** (host) */
    public final List<Drawn> drawn = new ArrayList<>();

    /** (host) The text drawn, a line each, tooltips included. */
    public String text() {
        return drawn.stream().filter(d -> d.text() != null && !d.kind().equals("item"))
                .map(Drawn::text).collect(Collectors.joining("\n"));
    }

    /** fill. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", null, x1, y1, color));
    }

    /** renderOutline. */
    public void m_280637_(int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("outline", null, x, y, color));
    }

    /** renderItem: the text is the item's id. */
    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add(new Drawn("item", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())), x, y, 0));
    }

    /** drawString: returns the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn("text", text, x, y, color));
        return x + font.m_92895_(text);
    }

    /** drawString. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawString. */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280056_(font, text.getString(), x, y, color, true);
    }

    /** drawCenteredString. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280137_(font, text.getString(), x, y, color);
    }

    /** drawCenteredString. */
    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    /** renderComponentTooltip: a line each. */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        for (Component line : lines) {
            drawn.add(new Drawn("tooltip", line.getString(), x, y, 0xFFFFFF));
        }
    }
}
