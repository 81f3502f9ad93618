// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a menu: slots over containers, and the stack on the cursor.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {

    @Nullable
    private final MenuType<?> menuType;
    /** (host) */
    public final int containerId;
    /** slots. */
    public final List<Slot> f_38839_ = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    /** (host) getType. */
    public MenuType<?> m_6772_() {
        return menuType;
    }

    /** addSlot. */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** getCarried. */
    public ItemStack m_142621_() {
        return carried;
    }

    /** setCarried. */
    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    /**
     * clicked: PICKUP takes the slot's stack onto an empty cursor, or puts the cursor's stack into the
     * slot as far as mayPlace and the slot's limit allow; QUICK_MOVE hands the slot to quickMoveStack.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            m_7648_(player, slotId);
        } else if (clickType == ClickType.PICKUP) {
            ItemStack inSlot = slot.m_7993_();
            if (carried.m_41619_()) {
                carried = inSlot;
                slot.m_5852_(ItemStack.f_41583_);
            } else if (slot.m_5857_(carried)) {
                if (inSlot.m_41619_() || inSlot.m_41720_() == carried.m_41720_()) {
                    int moved = Math.min(carried.m_41613_(), slot.m_6641_() - inSlot.m_41613_());
                    if (moved > 0) {
                        ItemStack placed = inSlot.m_41619_() ? new ItemStack(carried.m_41720_(), 0) : inSlot;
                        placed.m_41769_(moved);
                        carried.m_41774_(moved);
                        slot.m_5852_(placed);
                    }
                } else if (carried.m_41613_() <= slot.m_6641_()) {
                    slot.m_5852_(carried);
                    carried = inSlot;
                }
            }
        }
    }

    /** broadcastChanges. */
    public void m_38946_() {
    }

    /** quickMoveStack. */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid. */
    public abstract boolean m_6875_(Player player);

    /**
     * moveItemStackTo: merges into stacks of the same item in [from, to), then fills the first empty
     * slot that accepts it; true if anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean backwards) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = backwards ? to - 1 : from; backwards ? i >= from : i < to; i += backwards ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack inSlot = slot.m_7993_();
                int limit = Math.min(slot.m_6641_(), stack.m_41741_());
                if (pass == 0 && !inSlot.m_41619_() && inSlot.m_41720_() == stack.m_41720_()
                        && inSlot.m_41613_() < limit) {
                    int amount = Math.min(stack.m_41613_(), limit - inSlot.m_41613_());
                    inSlot.m_41769_(amount);
                    stack.m_41774_(amount);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && inSlot.m_41619_() && slot.m_5857_(stack)) {
                    int amount = Math.min(stack.m_41613_(), limit);
                    slot.m_5852_(new ItemStack(stack.m_41720_(), amount));
                    stack.m_41774_(amount);
                    moved = true;
                    break;
                }
                if (stack.m_41619_()) {
                    break;
                }
            }
        }
        return moved;
    }

    /** removed: the cursor's stack goes back to the player, or is dropped. */
    public void m_6877_(Player player) {
        if (!carried.m_41619_() && !player.m_9236_().f_46443_) {
            if (!player.m_150109_().m_36054_(carried)) {
                player.m_36176_(carried, false);
            }
            carried = ItemStack.f_41583_;
        }
    }
}
