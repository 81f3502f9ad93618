// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: what a screen hands mouse input to.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {

    /** mouseClicked. */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseScrolled. */
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** (host) isMouseOver. */
    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }
}
