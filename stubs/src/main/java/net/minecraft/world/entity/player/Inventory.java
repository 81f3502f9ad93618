// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a player's 36 slots; 0-8 are the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {

    /** player. */
    public final Player f_35978_;
    /** (host) The selected hotbar slot. */
    public int selected;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    /**
     * add: merges into stacks of the same item, then fills empty slots; shrinks the stack by what
     * went in; true when all of it went in.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
                ItemStack inSlot = m_8020_(slot);
                if (pass == 0 && !inSlot.m_41619_() && inSlot.m_41720_() == stack.m_41720_()) {
                    int amount = Math.min(stack.m_41613_(), inSlot.m_41741_() - inSlot.m_41613_());
                    inSlot.m_41769_(amount);
                    stack.m_41774_(amount);
                } else if (pass == 1 && inSlot.m_41619_()) {
                    int amount = Math.min(stack.m_41613_(), stack.m_41741_());
                    m_6836_(slot, new ItemStack(stack.m_41720_(), amount));
                    stack.m_41774_(amount);
                }
            }
        }
        return stack.m_41619_();
    }
}
