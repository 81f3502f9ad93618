// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a list of rows between y0 and y1 (no scrolling here); a click goes to the row under it.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * A list of rows laid out as the real list lays them out, with the same row width and scrollbar x,
 * but with no selected entry, background or header.
 */
public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> implements Renderable, GuiEventListener {

    /** minecraft. */
    protected final Minecraft f_93386_;
    /** itemHeight. */
    protected final int f_93387_;
    /** width. */
    protected int f_93388_;
    private final int y0;
    private final int y1;
    private final List<E> entries = new ArrayList<>();

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93386_ = minecraft;
        this.f_93388_ = width;
        this.y0 = y0;
        this.y1 = y1;
        this.f_93387_ = itemHeight;
    }

    /** addEntry. */
    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    /** clearEntries. */
    protected void m_93516_() {
        entries.clear();
    }

    /** getRowWidth. */
    public int m_5759_() {
        return 220;
    }

    /** getScrollbarPosition. */
    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    private int rowLeft() {
        return f_93388_ / 2 - m_5759_() / 2 + 2;
    }

    private int rowTop(int index) {
        return y0 + 4 + index * f_93387_;
    }

    @Nullable
    private E entryAt(double mouseX, double mouseY) {
        // Rows never shift, as this stub keeps no scroll amount and mouseScrolled returns false,
        // where the real list scrolls its rows.
        int offset = (int) Math.floor(mouseY) - y0 - 4;
        int index = offset / f_93387_;
        boolean inside = mouseX >= rowLeft() - 2 && mouseX < rowLeft() - 2 + m_5759_() && mouseX < m_5756_()
                && mouseY >= y0 && mouseY < y1;
        return inside && offset >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        E hovered = entryAt(mouseX, mouseY);
        for (int i = 0; i < entries.size() && rowTop(i) <= y1; i++) {
            E entry = entries.get(i);
            entry.m_6311_(graphics, i, rowTop(i), rowLeft(), m_5759_(), f_93387_ - 4, mouseX, mouseY,
                    entry == hovered, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        E entry = entryAt(mouseX, mouseY);
        return entry != null && entry.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= y0 && mouseY < y1 && mouseX >= 0 && mouseX < f_93388_;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {

        /** render: one row. */
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovered, float partialTick);

        /** getNarration. */
        public abstract Component m_142172_();
    }
}
