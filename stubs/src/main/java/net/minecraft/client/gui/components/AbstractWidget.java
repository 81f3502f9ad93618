// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a widget in a rectangle.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * A widget fixed at a rectangle; unlike the real class, position and size cannot change after
 * construction, and isMouseOver ignores the active flag and visibility, both of which the real
 * check also requires.
 */
public abstract class AbstractWidget implements Renderable, GuiEventListener {

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;
    /** active. */
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderWidget. */
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /** setMessage. */
    public void m_93666_(Component message) {
        this.message = message;
    }

    /** (host) */
    public Component getMessage() {
        return message;
    }

    /** (host) */
    public int getX() {
        return x;
    }

    /** (host) */
    public int getY() {
        return y;
    }

    /** (host) */
    public int getWidth() {
        return width;
    }

    /** (host) */
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
