/*
 * Shows a vector of equipment nine rows at a time, keeping one StatPanel per row and swapping
 * their equipment when the page changes. The selected index is relative to the current page. Each
 * focus or page change reports it to the owner screen through onFocus. While the panel is focused,
 * paint fills the selected row and draws the corner cursor over it.
 */
package dkii.ui;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.ActionHandler;
import game.equipment.Equipment;
import app.ui.panel.StatPanel;

import java.util.Vector;

public final class ItemListPanel extends ActionHandler {
	
	private StatPanel[] slots;
	private Vector items;
	private BaseScreen owner;
	private int page = -1;
	private int pageCount;
	private int perPage;
	private int rowHeight;
	private SelectionCorners cursor;
	
	public ItemListPanel(BaseScreen owner, Vector v, int x, int y, int width, int height) {
		setBounds(0, 0, width, height);
		this.owner = owner;
		this.perPage = 9;
		// Rows start one row height down, so the height is split into perPage+1 bands; a height of
		// 200 gives rows of 20.
		this.rowHeight = height / (perPage + 1);
		this.cursor = new SelectionCorners(10, rowHeight - 12, width, 24);
		setItems(v);
	}
	
	public final Equipment getSelectedItem() {
		// The index counts within the page, so this reads the slot itself, which holds the empty
		// item past the end of the list.
		return slots[getSelectedIndex()].getEquipment();
	}

	public final void setFocused(boolean z) {
		super.setFocused(z);
		if (z) {
			select(0);
			owner.onFocus(this, 0);
		} else {
			select(-1);
		}
	}

	protected final void onSelectionChanged(int previous, int index) {
		owner.onFocus(this, index);
	}

	public final void paint(OffsetGraphics g) {
		int x = getX();
		int y = getY();
		if (isFocused()) {
			g.setColor(0x640000);
			int rowY = (getSelectedIndex() + 1) * rowHeight;
			g.fillRect(x, y + rowY - 10, getWidth(), 20);
			cursor.setPosition(x, y + rowY - 12);
			cursor.paint(g);
		}
	}

	public final void setItems(Vector list) {
		items = list;
		// This rounds up: 10 items give 1 + 1 = 2 pages, and an empty list gives 0 pages, so
		// nextPage never advances.
		pageCount = items.size() / perPage + (items.size() % perPage == 0? 0 : 1);
		showPage(0);
		select(0);
	}

	public final void nextPage() {
		if (page < pageCount - 1) {
			showPage(page + 1);
			owner.onFocus(this, getSelectedIndex());
		}
	}

	public final void prevPage() {
		if (page > 0) {
			showPage(page - 1);
			owner.onFocus(this, getSelectedIndex());
		}
	}

	// Slots past the end of the list show the empty item.
	private void showPage(int n) {
		page = n;
		int index = page * perPage;
		// Slots are created and added only on the first page shown; later pages just replace their
		// equipment.
		if (slots == null) {
			slots = new StatPanel[perPage];
			for (int j = 0; j < slots.length; j++) {
				if (index >= items.size()) {
					slots[j] = new StatPanel(Equipment.instance);
				} else {
					slots[j] = new StatPanel((Equipment) items.elementAt(index));
				}
				slots[j].setPosition(10, (j + 1) * rowHeight);
				add(slots[j]);
				index++;
			}
		} else {
			for (int j = 0; j < slots.length; j++) {
				if (index >= items.size()) {
					slots[j].setEquipment(Equipment.instance);
				} else {
					slots[j].setEquipment((Equipment) items.elementAt(index));
				}
				index++;
			}
		}
	}
}
