/*
 * Screen for choosing the owner of the block at pos. The player can click an online player's row,
 * which sends C2SChooseOwnerPacket with false, that player's UUID and name. Or the player can type
 * a username and confirm, which sends true, a null UUID and the trimmed text. Either path then
 * closes the screen.
 */
package com.daltavel.piecebanque.client;

import com.daltavel.piecebanque.network.C2SChooseOwnerPacket;
import com.daltavel.piecebanque.network.NetworkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class OwnerSelectScreen extends Screen {

    private final BlockPos pos;
    private final List<Map.Entry<UUID, String>> onlinePlayers;
    private EditBox nameBox;
    private PlayerList list;

    public OwnerSelectScreen(BlockPos pos, Map<UUID, String> onlinePlayers) {
        super(Component.m_237115_("screen.piecebanque.owner_select"));
        this.pos = pos;
        // The map is copied once, so the rows follow its iteration order at construction and
        // ignore later changes.
        this.onlinePlayers = new ArrayList<>(onlinePlayers.entrySet());
    }

    @Override
    protected void m_7856_() {
        nameBox = new EditBox(f_96547_, f_96543_ / 2 - 100, f_96544_ - 56, 160, 18, Component.m_237115_("gui.piecebanque.username"));
        m_142416_(nameBox);
        m_142416_(Button.m_253074_(Component.m_237115_("gui.piecebanque.confirm_owner"), b -> {
            // Input is trimmed, and blank or whitespace-only text sends nothing and leaves the
            // screen open.
            String username = nameBox.m_94155_().trim();
            if (!username.isEmpty()) {
                // The typed-name path is the only one that sends true with no UUID, leaving the
                // name alone to identify the owner.
                NetworkHandler.CHANNEL.sendToServer(new C2SChooseOwnerPacket(pos, true, null, username));
                f_96541_.m_91152_(null);
            }
        }).m_252987_(f_96543_ / 2 + 66, f_96544_ - 56, 100, 18).m_253136_());

        list = new PlayerList(f_96541_, f_96543_, f_96544_ - 90, 40, 20);
        m_7787_(list);
        // Rows are added here only, so the list shows the players passed to the constructor and
        // nothing newer.
        for (Map.Entry<UUID, String> e : onlinePlayers) list.addEntry(e);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        list.m_88315_(g, mx, my, pt);
        super.m_88315_(g, mx, my, pt);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 6, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() { return false; }

    private class PlayerList extends ObjectSelectionList<PlayerList.PlayerEntry> {
        PlayerList(Minecraft mc, int w, int h, int y0, int ih) { super(mc, w, h, y0, y0 + h, ih); }

        void addEntry(Map.Entry<UUID, String> e) { m_7085_(new PlayerEntry(e.getKey(), e.getValue())); }

        class PlayerEntry extends ObjectSelectionList.Entry<PlayerEntry> {
            private final UUID id; private final String name;
            PlayerEntry(UUID id, String name) { this.id = id; this.name = name; }

            @Override public Component m_142172_() { return Component.m_237113_(name); }

            @Override
            public void m_6311_(GuiGraphics g, int idx, int top, int l, int w, int h, int mx, int my, boolean hv, float pt) {
                // A translucent white fill marks the hovered row.
                if (hv) g.m_280509_(l, top, l + w, top + h, 0x40FFFFFF);
                g.m_280056_(f_96547_, name, l + 4, top + h / 2 - 4, 0xFFFFFF, false);
            }

            @Override
            public boolean m_6375_(double mx, double my, int btn) {
                NetworkHandler.CHANNEL.sendToServer(new C2SChooseOwnerPacket(pos, false, id, name));
                f_93386_.m_91152_(null);
                return true;
            }
        }
    }
}
