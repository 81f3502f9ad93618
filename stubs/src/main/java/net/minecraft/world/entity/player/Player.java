// Stand-in for the host (Minecraft 1.20.1 + Forge 47), not its code: a player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {

    /** containerMenu: the open menu, or null. */
    @Nullable
    public AbstractContainerMenu f_36096_;
    /** (host) The way the player faces. */
    public Direction facing = Direction.NORTH;
    /** (host) The system messages the player was sent. */
    public final List<Component> messages = new ArrayList<>();
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getId());
        this.profile = profile;
    }

    /** getInventory. */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getGameProfile. */
    public GameProfile m_36316_() {
        return profile;
    }

    /** getMainHandItem. */
    public ItemStack m_21205_() {
        return inventory.m_8020_(inventory.selected);
    }

    /** drop: the stack falls at the player's feet as a dropped item. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        m_9236_().dropItem(stack.m_41777_());
    }

    /** sendSystemMessage. */
    public void m_213846_(Component message) {
        messages.add(message);
    }
}
