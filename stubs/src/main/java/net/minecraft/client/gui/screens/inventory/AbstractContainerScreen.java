// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: the screen of a menu.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.standin.Host;

/**
 * Centres a panel of the real default size and draws only the background and title; slots, items
 * and the inventory label are not drawn, unlike in the real screen.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {

    /** imageWidth. */
    protected int f_97726_ = 176;
    /** imageHeight. */
    protected int f_97727_ = 166;
    /** titleLabelX. */
    protected int f_97728_ = 8;
    /** inventoryLabelY. */
    protected int f_97731_;
    /** menu. */
    protected final T f_97732_;
    /** leftPos. */
    protected int f_97735_;
    /** topPos. */
    protected int f_97736_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    /** Centres the panel. */
    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280614_(f_96547_, f_96539_, f_97735_ + f_97728_, f_97736_ + 6, 0x404040, false);
    }

    /** renderBg. */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** renderTooltip: the name of the item in the slot under the mouse. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_;
            int y = f_97736_ + slot.f_40221_;
            if (slot.m_6657_() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                // Only the hover name is shown, while the real screen shows the item's full
                // tooltip and only when nothing is carried.
                graphics.m_280666_(f_96547_, List.of(slot.m_7993_().m_41786_()), mouseX, mouseY);
            }
        }
    }

    /** Closes the menu here, and on the server on its next tick. */
    @Override
    public void m_7379_() {
        Player player = f_96541_.f_91074_;
        f_97732_.m_6877_(player);
        // Both sides set the open menu to null here, where the real player falls back to its
        // inventory menu after a close.
        player.f_36096_ = null;
        int id = f_97732_.containerId;
        Host.toServer(sender -> sender.f_8924_.execute(() -> {
            if (sender.f_36096_ != null && sender.f_36096_.containerId == id) {
                sender.f_36096_.m_6877_(sender);
                sender.f_36096_ = null;
            }
        }));
        super.m_7379_();
    }
}
