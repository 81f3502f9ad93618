/*
 * Client-side shop screen for the trading table at pos, driven by a ShopData snapshot. Prices,
 * purchases, restocks and withdrawals are sent to the server as packets and are never changed
 * locally. rebuild() recreates every widget from the current tab, selection and data; it runs on
 * init, on updateData and after most clicks. Render then draws text and icons at the same fixed
 * coordinates the widgets use. The cart quantity per slot and the view mode are the only state
 * kept on the client. The sell and money tabs are reachable only while expanded() holds.
 */
package com.daltavel.piecebanque.client;

import com.daltavel.piecebanque.blockentity.TradingTableBlockEntity;
import com.daltavel.piecebanque.item.CoinTier;
import com.daltavel.piecebanque.network.C2SAdjustPricePacket;
import com.daltavel.piecebanque.network.C2SBuyItemPacket;
import com.daltavel.piecebanque.network.C2SOpenRestockPacket;
import com.daltavel.piecebanque.network.C2SSetSellItemPacket;
import com.daltavel.piecebanque.network.C2SWithdrawShopMoneyPacket;
import com.daltavel.piecebanque.network.NetworkHandler;
import com.daltavel.piecebanque.network.ShopData;
import com.daltavel.piecebanque.registry.ModItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Shop terminal: "Acheter" (browse + cart), "Vendre" (configure stock & prices), "Argent" (withdraw coins). */
public class ShopScreen extends Screen {

	private enum Tab { ACHETER, VENDRE, ARGENT }

	private final BlockPos pos;
	private ShopData data;
	private Tab tab = Tab.ACHETER;

	/**
	 * -1 means no slot is selected; ensureSelection() replaces it with the first filled slot
	 * whenever one exists.
	 */
	private int selectedSlot = -1;
	/**
	 * Every entry starts at 1 (see the constructor) and is clamped to 1..min(64, stock) by the
	 * buttons and by scrolling. Each slot keeps its own value, so switching rows keeps what each
	 * cart held.
	 */
	private final int[] quantity = new int[TradingTableBlockEntity.SLOT_COUNT]; // cart quantity per slot

	/**
	 * Equals BROWSE_WIDTH + GAP + CART_WIDTH (190 + 10 + 120), so the two buy-tab columns fill it
	 * exactly.
	 */
	private static final int CONTENT_WIDTH = 320;
	private static final int BROWSE_WIDTH = 190;   // item list
	private static final int CART_WIDTH = 120;     // cart pane
	private static final int GAP = 10;

	/**
	 * Rows sit at LIST_TOP + slot * ROW_HEIGHT whether or not earlier slots are filled; slot 2
	 * starts at y 58 + 68 = 126.
	 */
	private static final int ROW_HEIGHT = 34; // icon + name + price line
	private static final int LIST_TOP = 58;

	private static final int BUTTON_WIDTH = 18;       // small +/- buttons
	private static final int PRICE_COL_WIDTH = 65;    // one price column (per coin type)
	private static final int CART_PRICE_TOP = 160;    // first price line in the cart pane
	private static final int PRICE_LINE_HEIGHT = 10;  // price line height
	// "View as": a manager who doesn't own the shop sees the customer view unless they toggle admin view.
	private enum ViewAs { JOUEUR, ADMIN }
	/**
	 * Only the toggle button, which exists when canManage is true and isOwner is false, changes
	 * this.
	 */
	private ViewAs viewAs = ViewAs.JOUEUR;

	public ShopScreen(BlockPos pos, ShopData data) {
		super(Component.m_237113_(data.ownerName));
		this.pos = pos;
		this.data = data;
		for (int i = 0; i < quantity.length; i++) quantity[i] = 1;
	}

	/**
	 * The whole screen is rebuilt, not just the field, because button handlers and enabled states
	 * were computed from the old data.
	 */
	public void updateData(ShopData newData) {
		this.data = newData;
		this.rebuild();
	}

	@Override
	protected void m_7856_() {
		rebuild();
	}

	private int left() {
		// Centres the 320-wide content but never starts left of x 16: at width 480 this gives 240
		// - 160 = 80; at width 300 it would be -10, so 16 is used.
		return Math.max(16, this.f_96543_ / 2 - CONTENT_WIDTH / 2);
	}

	/** Three tabs only for the owner (or an admin in admin view); a shop-only customer never sees tabs. */
	private boolean expanded() {
		// The owner always gets the full view; canManage alone is enough only while admin view is
		// chosen.
		return data.isOwner || (data.canManage && viewAs == ViewAs.ADMIN);
	}

	/**
	 * Keeps the current selection if its slot still holds an item, otherwise picks the first
	 * filled slot, or -1 if all are empty. This matters after updateData, when the selected slot
	 * may have been emptied.
	 */
	private void ensureSelection() {
		if (selectedSlot >= 0 && data.itemIds[selectedSlot] != null) return;
		selectedSlot = -1;
		for (int i = 0; i < TradingTableBlockEntity.SLOT_COUNT; i++) {
			if (data.itemIds[i] != null) { selectedSlot = i; break; }
		}
	}

	private void rebuild() {
		// Removes the previous widgets first; otherwise each rebuild would stack new buttons on
		// top of the old ones.
		this.m_169413_();
		// Forces the buy tab when not expanded, so switching back to player view cannot leave a
		// manager on the sell or money tab.
		if (!expanded()) tab = Tab.ACHETER; // customers stay on the buy tab
		ensureSelection();
		int left = left();

		// Manager toggle between the customer view and the admin view.
		if (data.canManage && !data.isOwner) {
			// The label names the current mode; clicking flips the mode, returns to the buy tab
			// and rebuilds.
			this.m_142416_(Button.m_253074_(
							Component.m_237115_(viewAs == ViewAs.ADMIN ? "gui.piecebanque.view_admin" : "gui.piecebanque.view_player"),
							b -> { viewAs = viewAs == ViewAs.ADMIN ? ViewAs.JOUEUR : ViewAs.ADMIN; tab = Tab.ACHETER; rebuild(); })
					.m_252987_(left + CONTENT_WIDTH - 84, 4, 84, 14).m_253136_());
		}

		if (expanded()) {
			// (320 - 8) / 3 = 104, so the tabs start at left, left + 108 and left + 216, with
			// 4-pixel gaps.
			int tabWidth = (CONTENT_WIDTH - 8) / 3;
			addTabButton(Tab.ACHETER, "gui.piecebanque.tab_buy", left, 0, tabWidth);
			addTabButton(Tab.VENDRE, "gui.piecebanque.tab_sell", left, 1, tabWidth);
			addTabButton(Tab.ARGENT, "gui.piecebanque.tab_money", left, 2, tabWidth);
		}

		if (tab == Tab.ACHETER) {
			buildAcheter(left);
		} else if (tab == Tab.VENDRE) {
			buildVendre(left);
		} else {
			buildArgent();
		}
	}

	private void addTabButton(Tab target, String key, int left, int index, int tabWidth) {
		Button button = Button.m_253074_(Component.m_237115_(key), b -> {
					tab = target;
					rebuild();
				})
				.m_252987_(left + index * (tabWidth + 4), 24, tabWidth, 16)
				.m_253136_();
		// The tab already shown is made inactive, so only the other tabs respond.
		button.f_93623_ = tab != target;
		this.m_142416_(button);
	}

	// ---- Acheter (customer, two-column) ----

	private void buildAcheter(int left) {
		// The whole row is the click target: selects the slot for the cart.
		for (int i = 0; i < TradingTableBlockEntity.SLOT_COUNT; i++) {
			if (data.itemIds[i] == null) continue;
			final int slot = i;
			int rowY = LIST_TOP + i * ROW_HEIGHT;
			this.m_142416_(new HotZone(left, rowY, BROWSE_WIDTH, ROW_HEIGHT - 2, b -> {
				selectedSlot = slot;
				rebuild();
			}));
		}
		if (selectedSlot < 0) return;

		int cartX = left + BROWSE_WIDTH + GAP;      // cart pane starts after the item column
		int qty = quantity[selectedSlot];
		// Caps the cart at one stack and at the stock, but never below 1: stock 3 gives 3, stock 0
		// gives 1, stock 200 gives 64.
		int maxQty = Math.max(1, Math.min(64, data.stock[selectedSlot]));

		// The -/+ buttons flank the quantity, which is drawn between them in renderAcheter.
		this.m_142416_(smallButton(cartX + 8, 124, "-", b -> {
			// qty and maxQty were captured when this button was built; that is correct only
			// because every click rebuilds. Example: qty 5 with maxQty 3 and a step of 1 gives
			// min(3, 4) = 3. A step of 10 applies when Screen.m_96638_() is true.
			quantity[selectedSlot] = Math.max(1, Math.min(maxQty, qty - (Screen.m_96638_() ? 10 : 1)));
			rebuild();
		}));
		this.m_142416_(smallButton(cartX + CART_WIDTH - 8 - BUTTON_WIDTH, 124, "+", b -> {
			quantity[selectedSlot] = Math.min(maxQty, qty + (Screen.m_96638_() ? 10 : 1));
			rebuild();
		}));

		// With no stock the buy button stays visible but inactive; the server still decides the
		// outcome of any purchase.
		boolean canBuy = data.stock[selectedSlot] > 0;
		Button buy = Button.m_253074_(Component.m_237115_("gui.piecebanque.buy"), b ->
						NetworkHandler.CHANNEL.sendToServer(new C2SBuyItemPacket(pos, selectedSlot, quantity[selectedSlot])))
				.m_252987_(cartX, 206, CART_WIDTH, 18).m_253136_();
		buy.f_93623_ = canBuy;
		this.m_142416_(buy);
	}

	// ---- Vendre (owner): stock + per-tier prices with -/+ buttons ----

	private void buildVendre(int left) {
		for (int i = 0; i < TradingTableBlockEntity.SLOT_COUNT; i++) {
			int rowY = LIST_TOP + i * ROW_HEIGHT;
			// An empty slot gets one wide define-item button across the price area; a filled slot
			// gets a restock button plus -/+ pairs for each coin tier.
			if (data.itemIds[i] == null) {
				final int slot = i;
				this.m_142416_(Button.m_253074_(Component.m_237115_("gui.piecebanque.define_item"),
								b -> NetworkHandler.CHANNEL.sendToServer(new C2SSetSellItemPacket(pos, slot)))
						.m_252987_(left + 130, rowY, 190, 18).m_253136_());
			} else {
				final int slot = i;
				// Restock button; the price columns sit to its right.
				this.m_142416_(Button.m_253074_(Component.m_237115_("gui.piecebanque.restock"),
								b -> NetworkHandler.CHANNEL.sendToServer(new C2SOpenRestockPacket(pos)))
						.m_252987_(left + 130, rowY, 56, 18).m_253136_());
				for (CoinTier tier : CoinTier.VALUES) {
					final int tierIndex = tier.index();
					int x = priceColumnX(left, tierIndex);
					this.m_142416_(smallButton(x, rowY, "-",
							b -> adjustPrice(slot, tierIndex, Screen.m_96638_() ? -10 : -1)));
					this.m_142416_(smallButton(x + PRICE_COL_WIDTH - BUTTON_WIDTH, rowY, "+",
							b -> adjustPrice(slot, tierIndex, Screen.m_96638_() ? 10 : 1)));
				}
			}
		}
	}

	// ---- Argent (owner): collected coins, click to withdraw ----

	private void buildArgent() {
		// Only the owner gets withdraw click zones; a manager in admin view sees the amounts but
		// cannot take coins.
		if (!data.isOwner) return;
		int spacing = 60;
		// Spreads the tiers 60 pixels apart around the screen centre. For instance, with three
		// tiers totalWidth is 120, so the columns sit at centre - 60, centre and centre + 60.
		int totalWidth = spacing * (CoinTier.VALUES.length - 1);
		int startX = this.f_96543_ / 2 - totalWidth / 2;
		int y = 84;
		for (CoinTier tier : CoinTier.VALUES) {
			final int tierIndex = tier.index();
			int x = startX + tier.index() * spacing;
			// Centred on x (x - 9, width 18) so it covers the coin icon that renderArgent draws at
			// x - 9.
			this.m_142416_(new HotZone(x - 9, y, BUTTON_WIDTH, BUTTON_WIDTH, b -> {
				int amount = Screen.m_96638_() ? 64 : 1;
				NetworkHandler.CHANNEL.sendToServer(new C2SWithdrawShopMoneyPacket(pos, tierIndex, amount));
			}));
		}
	}

	// ---- Layout helpers ----

	private int priceColumnX(int left, int tierIndex) {
		// 196 places the first column just right of the restock button (130 + 56 = 186, plus 10).
		// Tier 1, for example, starts at left + 261.
		return left + 196 + tierIndex * PRICE_COL_WIDTH;
	}

	private Button smallButton(int x, int y, String label, Button.OnPress onPress) {
		return Button.m_253074_(Component.m_237113_(label), onPress).m_252987_(x, y, BUTTON_WIDTH, BUTTON_WIDTH).m_253136_();
	}

	/** Sends a change of {@code delta} to one coin-tier price of a slot. */
	private void adjustPrice(int slot, int tierIndex, int delta) {
		// The price on screen changes only when the server sends back new data through updateData.
		NetworkHandler.CHANNEL.sendToServer(new C2SAdjustPricePacket(pos, slot, tierIndex, delta));
	}

	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		int left = left();
		// Scrolling uses the same 1-or-10 step as the buttons; only the sign of delta matters, not
		// its size.
		int step = Screen.m_96638_() ? 10 : 1;
		if (tab == Tab.ACHETER && selectedSlot >= 0) {
			int cartX = left + BROWSE_WIDTH + GAP;
			// The scroll area covers the whole cart pane above the price lines, from y 58 up to
			// 157.
			if (mouseX >= cartX && mouseX < cartX + CART_WIDTH && mouseY >= LIST_TOP && mouseY < CART_PRICE_TOP - 2) {
				int maxQty = Math.max(1, Math.min(64, data.stock[selectedSlot]));
				quantity[selectedSlot] = Math.max(1, Math.min(maxQty, quantity[selectedSlot] + (delta > 0 ? step : -step)));
				rebuild();
				return true;
			}
		} else if (tab == Tab.VENDRE) {
			for (int slot = 0; slot < TradingTableBlockEntity.SLOT_COUNT; slot++) {
				if (data.itemIds[slot] == null) continue;
				int rowY = LIST_TOP + slot * ROW_HEIGHT;
				// A row reacts over y rowY - 2 to rowY + 19, so the scroll must also fall inside
				// one of the price columns to change a price.
				if (mouseY < rowY - 2 || mouseY >= rowY + 20) continue; // only the item's own row
				for (CoinTier tier : CoinTier.VALUES) {
					int x = priceColumnX(left, tier.index());
					if (mouseX >= x && mouseX < x + PRICE_COL_WIDTH) {
						adjustPrice(slot, tier.index(), delta > 0 ? step : -step);
						return true;
					}
				}
			}
		}
		// Scrolls anywhere else fall through to the default handling.
		return super.m_6050_(mouseX, mouseY, delta);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// The background is drawn first and the widgets last (via super), so the buttons appear
		// over the drawn text.
		this.m_280273_(graphics);
		int left = left();
		graphics.m_280653_(this.f_96547_, Component.m_237113_(data.ownerName), this.f_96543_ / 2, 6, data.ownerColor);
		if (tab == Tab.ACHETER) {
			renderAcheter(graphics, left);
		} else if (tab == Tab.VENDRE) {
			renderVendre(graphics, left);
		} else {
			renderArgent(graphics);
		}
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	private void renderAcheter(GuiGraphics graphics, int left) {
		graphics.m_280614_(this.f_96547_, balanceLine(), left, 42, 0xFFD700, false);

		// Left column: clickable item rows (icon, name, price line).
		for (int i = 0; i < TradingTableBlockEntity.SLOT_COUNT; i++) {
			if (data.itemIds[i] == null) continue;
			int rowY = LIST_TOP + i * ROW_HEIGHT;
			// A gold frame slightly larger than the row marks the selected slot.
			if (i == selectedSlot) graphics.m_280637_(left - 2, rowY - 2, BROWSE_WIDTH + 4, ROW_HEIGHT + 2, 0xFFB8860B);
			Item item = ForgeRegistries.ITEMS.getValue(data.itemIds[i]);
			// An id with no registered item draws nothing, but its click zone from buildAcheter
			// remains.
			if (item == null) continue;
			ItemStack stack = new ItemStack(item);
			graphics.m_280480_(stack, left + 3, rowY + 3);
			graphics.m_280614_(this.f_96547_, stack.m_41786_(), left + 25, rowY + 4, 0xFFFFFF, false);
			graphics.m_280056_(this.f_96547_, unitPriceLine(i), left + 25, rowY + 16, 0xAAAAAA, false);
		}

		// Right column: cart for the selected item (icon, name, quantity controls, total, buy).
		int cartX = left + BROWSE_WIDTH + GAP;
		int cartCenter = cartX + CART_WIDTH / 2;
		if (selectedSlot < 0) {
			graphics.m_280653_(this.f_96547_, Component.m_237115_("gui.piecebanque.empty_slot"), cartCenter, 98, 0x888888);
			return;
		}
		Item item = ForgeRegistries.ITEMS.getValue(data.itemIds[selectedSlot]);
		if (item != null) {
			ItemStack stack = new ItemStack(item);
			graphics.m_280480_(stack, cartCenter - 8, LIST_TOP);
			graphics.m_280653_(this.f_96547_, stack.m_41786_(), cartCenter, 78, 0xFFFFFF);
		}
		// Drawn at y 128, between the -/+ buttons placed at y 124.
		graphics.m_280137_(this.f_96547_, String.valueOf(quantity[selectedSlot]), cartCenter, 128, 0xFFFFFF);
		graphics.m_280653_(this.f_96547_, Component.m_237110_("gui.piecebanque.max", data.stock[selectedSlot]), cartCenter, 144, 0xAAAAAA);

		// Total price by coin type (one line per tier, for the current quantity).
		int ty = CART_PRICE_TOP;
		boolean any = false;
		for (CoinTier tier : CoinTier.VALUES) {
			int unit = data.prices[selectedSlot][tier.index()];
			// Tiers without a positive price are left out; if every tier is left out, a single "0"
			// is shown instead.
			if (unit <= 0) continue;
			any = true;
			// Shows the total for the cart with a one-character tier marker taken from the tier's
			// item id; a unit price of 3 with quantity 5 shows 15.
			graphics.m_280137_(this.f_96547_, (unit * quantity[selectedSlot]) + " " + tier.itemId().charAt(5), cartCenter, ty, tier.color());
			ty += PRICE_LINE_HEIGHT;
		}
		if (!any) graphics.m_280137_(this.f_96547_, "0", cartCenter, ty, 0xAAAAAA);
	}

	private void renderVendre(GuiGraphics graphics, int left) {
		for (int i = 0; i < TradingTableBlockEntity.SLOT_COUNT; i++) {
			int rowY = LIST_TOP + i * ROW_HEIGHT;
			if (data.itemIds[i] == null) {
				graphics.m_280430_(this.f_96547_, Component.m_237115_("gui.piecebanque.empty_slot"), left, rowY + 4, 0x888888);
				continue;
			}
			Item item = ForgeRegistries.ITEMS.getValue(data.itemIds[i]);
			if (item == null) continue;
			ItemStack stack = new ItemStack(item);
			graphics.m_280480_(stack, left, rowY);
			graphics.m_280614_(this.f_96547_, stack.m_41786_(), left + 22, rowY + 5, 0xFFFFFF, false);
			graphics.m_280614_(this.f_96547_, Component.m_237110_("gui.piecebanque.stock", data.stock[i]), left, rowY + 20, 0xAAAAAA, false);
			// Price by coin type: a centered number between the -/+ buttons (no name label).
			for (CoinTier tier : CoinTier.VALUES) {
				int x = priceColumnX(left, tier.index());
				int center = x + PRICE_COL_WIDTH / 2;
				// Unlike the buy tab, zero prices are shown here, so the owner can see every
				// tier's value.
				graphics.m_280137_(this.f_96547_, String.valueOf(data.prices[i][tier.index()]), center, rowY + 3, tier.color());
			}
		}
	}

	private void renderArgent(GuiGraphics graphics) {
		int spacing = 60;
		int totalWidth = spacing * (CoinTier.VALUES.length - 1);
		int startX = this.f_96543_ / 2 - totalWidth / 2;
		int y = 84;
		for (CoinTier tier : CoinTier.VALUES) {
			int x = startX + tier.index() * spacing;
			// The icons use the same x - 9 offset as the withdraw zones in buildArgent, so each
			// click lands on its coin.
			graphics.m_280480_(ModItems.byTier(tier).get().m_7968_(), x - 9, y);
			graphics.m_280137_(this.f_96547_, String.valueOf(data.money[tier.index()]), x, y + 22, tier.color());
		}
		// The withdraw hints appear under the same owner-only condition that creates the click
		// zones.
		if (data.isOwner) {
			graphics.m_280653_(this.f_96547_, Component.m_237115_("gui.piecebanque.hint_withdraw_one"), this.f_96543_ / 2, y + 50, 0xAAAAAA);
			graphics.m_280653_(this.f_96547_, Component.m_237115_("gui.piecebanque.hint_withdraw_stack"), this.f_96543_ / 2, y + 62, 0xAAAAAA);
		}
	}

	// ---- Text helpers ----

	private Component balanceLine() {
		StringBuilder sb = new StringBuilder();
		for (CoinTier tier : CoinTier.VALUES) {
			// Every tier is listed, including zero balances; the trailing space is trimmed before
			// the text is inserted into the translation.
			sb.append(formatAmount(data.buyerBalance[tier.index()])).append(tier.itemId().charAt(5)).append(' ');
		}
		return Component.m_237110_("gui.piecebanque.your_balance", sb.toString().trim());
	}

	/** Compact amount: below 1000 as-is, exactly 1000 as {@code 1k}, above 1000 as {@code 1k+} (e.g. 4321 -> "1k+"). */
	private static String formatAmount(int amount) {
		if (amount > 1000) return "1k+";
		if (amount == 1000) return "1k";
		return String.valueOf(amount);
	}

	private String unitPriceLine(int slot) {
		StringBuilder sb = new StringBuilder();
		for (CoinTier tier : CoinTier.VALUES) {
			int unit = data.prices[slot][tier.index()];
			if (unit > 0) sb.append(unit).append(tier.itemId().charAt(5)).append(' ');
		}
		// Only tiers with a positive price appear; "0" is returned when none qualify.
		return sb.length() == 0 ? "0" : sb.toString().trim();
	}

	/** Invisible click target drawn with no decoration: makes a row/coin clickable while showing just the icon. */
	private static class HotZone extends Button {
		HotZone(int x, int y, int w, int h, OnPress onPress) {
			// Built with an empty message and no decoration; clicks still reach onPress.
			super(x, y, w, h, Component.m_237119_(), onPress, Button.f_252438_);
		}
		@Override
		protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
			// intentionally empty: transparent hit area
		}
	}

	@Override
	public boolean m_7043_() {
		return false; // a shop is not a pause menu: the game keeps running around it
	}
}
