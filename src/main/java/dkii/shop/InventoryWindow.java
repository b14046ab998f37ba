/*
 * Full-screen inventory window that slides a title header and a body onto the screen. A cursor
 * moves between a 4x4 bag grid, a column of five equipment slots, a row of four tab slots and, in
 * subclasses, a list panel; the window slides away on close. update drives the state: state 0
 * slides in and then activates state 1, state 1 runs the children, and state 2 slides out and then
 * deactivates. selectIndex is the one place that positions the cursor, and it dispatches on the
 * panel that owns it. For that reason callers re-parent the cursor with add before calling
 * selectIndex.
 */
package dkii.shop;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import game.equipment.Assets;
import game.equipment.GameData;
import game.equipment.TabSlot;
import app.ui.panel.EquipSlot;
import app.ui.panel.ItemCell;
import dkii.ui.Border;
import dkii.ui.HealthBar;
import dkii.ui.SelectionCorners;
import dkii.ui.SparkleEffect;

public class InventoryWindow extends PlainWindow
{
	public final void update()
	{
		boolean inPlace, offScreen;
		switch(getState())
		{
			default:
				break;
			case 1:
				// Only the resting window runs its children, such as the cursor's sparkles.
				super.update();
				break;
			case 0:
				// slide header down and body up until both reach their resting positions
				inPlace = true;
				if(headerPanel.getY() < 0)
				{
					// Each frame moves the header by a quarter of its height, so the 32-pixel
					// header goes -32, -24, -16, -8, 0.
					int step = headerPanel.getHeight() >> 2;
					headerPanel.setPosition(headerPanel.getX(), Math.min(headerPanel.getY() + step, 0));
					inPlace = false;
				}
				if(bodyPanel.getY() > 32)
				{
					// The body clamps at 32. In a 320-pixel window the body is 288 high and steps
					// by 72: 320, 248, 176, 104, 32.
					int step = bodyPanel.getHeight() >> 2;
					bodyPanel.setPosition(bodyPanel.getX(), Math.max(32, bodyPanel.getY() - step));
					inPlace = false;
				}
				if(inPlace != false)
					activate((byte) 1);
				break;
			case 2:
				// slide header and body off screen, then close
				offScreen = true;
				// The header leaves in the same quarter steps until it is at or above -32. The
				// body keeps falling until its top reaches the screen height.
				if(headerPanel.getY() > -32)
				{
					int step = headerPanel.getHeight() >> 2;
					headerPanel.setPosition(headerPanel.getX(), headerPanel.getY() - step);
					offScreen = false;
				}
				if(bodyPanel.getY() < GameLoop.getInstance().getHeight())
				{
					int step = bodyPanel.getHeight() >> 2;
					bodyPanel.setPosition(bodyPanel.getX(), bodyPanel.getY() + step);
					offScreen = false;
				}
				// setActive(false) runs only after both panels have left the screen.
				if(offScreen != false)
					setActive(false);
				break;
		}
	}

	protected final void paintBackground(OffsetGraphics g)
	{
		int x = getX(), 
				y = getY();
		// Draws the frame image once at each corner of the window, each call with its own
		// alignment arguments.
		g.drawImage(Assets.getInstance().frameImage, x, y, 20);
		g.drawImageAligned(Assets.getInstance().frameImage, x, y + getHeight(), 36, 1);
		g.drawImageAligned(Assets.getInstance().frameImage, x + getWidth(), y, 24, 2);
		g.drawImageAligned(Assets.getInstance().frameImage, x + getWidth(), y + getHeight(), 40, 3);
	}

	public final void paint(OffsetGraphics g)
	{
		super.paint(g);
		// The health bar is drawn after the children, over the bottom 14 pixels of the window.
		statusBar.draw(g, getX(), getY() + getHeight() - 14);
	}

	protected void onEnter(Panel panel)
	{
		super.onEnter(panel);
		statusBar = new HealthBar(getWidth());

		add((headerPanel = new Panel(22, -32, getWidth() - 44, 32)));
		add((bodyPanel = new Panel(0, getHeight(), getWidth(), getHeight() - 32)));

		headerPanel.add(new Border(0, 0, headerPanel.getWidth(), headerPanel.getHeight()));
		headerPanel.add(titleButton);

		// The body is the window height minus 32, and the bag sits 10 pixels above its bottom. The
		// equipment panel fills the width to the bag's right. The list panel takes the height
		// above them less a 10-pixel gap, and the tab row overlays the bag's lower 28 pixels.
		bodyPanel.add((bagPanel = new Panel(22, getHeight() - 126 - 10 - 32, 104, 126)));
		bodyPanel.add((equipPanel = new Panel(bagPanel.getRight(), bagPanel.getTop(), getWidth() - 44 - bagPanel.getWidth(), bagPanel.getHeight())));
		bodyPanel.add((listPanel = new Panel(22, 0, getWidth() - 44, getHeight() - bagPanel.getHeight() - 10 - 32)));
		bodyPanel.add((tabPanel = new Panel(bagPanel.getLeft() + 8, bagPanel.getBottom() - 28, bagPanel.getWidth() - 16, 22)));

		bagPanel.add(new Border(0, 0, bagPanel.getWidth(), bagPanel.getHeight()));
		equipPanel.add(new Border(0, 0, equipPanel.getWidth(), equipPanel.getHeight()));
		listPanel.add(new Border(0, 0, listPanel.getWidth(), listPanel.getHeight()));

		titleButton.setPosition(headerPanel.getWidth() >> 1, headerPanel.getHeight() >> 1);

		// After the loop, openTab holds the open tab, or 0 if none is open. The bag shows that tab's
		// items.
		byte openTab = 0;
		for(byte tab = 0; tab < 4; tab++)
			if(!GameData.getTab(tab).isClosed())
				openTab = tab;

		bagSlots = new ItemCell[16];
		// Bag cell m sits at column m % 4 and row m / 4 on a 22-pixel pitch, so cell 5 is at (30,
		// 30).
		for(int m = 0; m < 16; m++)
			bagPanel.add(bagSlots[m] = new ItemCell(GameData.getBagItem(openTab, m), 8 + m % 4 * 22, 8 + m / 4 * 22));

		equipSlots = new EquipSlot[5];
		for(int m = 0; m < 5; m++)
			equipPanel.add(equipSlots[m] = new EquipSlot(GameData.getEquipItem(m), 8, 8 + m * 22));

		tabSlots = new TabSlot[4];
		for(int m = 0; m < 4; m++)
			tabPanel.add(tabSlots[m] = new TabSlot(GameData.getTab(m), m * 22, 0));

		// The cursor needs a parent before selectIndex runs, because selectIndex dispatches on
		// that parent. It starts on bag cell 0.
		bagPanel.add((cursor = new SelectionCorners(0, 0, 24, 24)));
		selectIndex(0);
	}

	public boolean onKeyPressed(int type, int key)
	{
		if(getState() == 1)
			switch(type)
			{
				case 1:
					switch(key)
					{
						default:
							break;
						// In the bag, up moves one row (index - 4). From a tab, up returns to the
						// bag's bottom row, so tab 2 goes to cell 14.
						case 1:
						case 2048:
							if(cursor.getParent() == bagPanel)
							{
								if(selectedIndex >= 4)
									selectIndex(selectedIndex - 4);
							}
							else if(cursor.getParent() == equipPanel)
							{
								if(selectedIndex > 0)
									selectIndex(selectedIndex - 1);
							}
							else if(cursor.getParent() == tabPanel)
							{
								bagPanel.add(cursor);
								selectIndex(12 + selectedIndex);
							}
							break;
						case 2:
						case 131072:
							if(cursor.getParent() == bagPanel)
							{
								// Down from the bag's bottom row goes to the tab in the same
								// column, so cell 13 goes to tab 1. Equipment slots run downward
								// from 0 to 4.
								if(selectedIndex < 12)
									selectIndex(selectedIndex + 4);
								else if(selectedIndex % 4 < tabSlots.length)
								{
									tabPanel.add(cursor);
									selectIndex(selectedIndex % 4);
								}
							}
							else if(cursor.getParent() == equipPanel)
							{
								if(selectedIndex < 4)
									selectIndex(selectedIndex + 1);
							}
							break;
						case 4:
						case 8192:
							if(cursor.getParent() == bagPanel)
							{
								if(selectedIndex % 4 > 0)
									selectIndex(selectedIndex - 1);
							}
							else if(cursor.getParent() == equipPanel)
							{
								// Left from equipment slot s lands on the rightmost bag cell of
								// row s, (s << 2) + 3, so slot 2 goes to cell 11. The last slot
								// goes to tab 3 instead.
								if(selectedIndex < 4)
								{
									bagPanel.add(cursor);
									selectIndex((selectedIndex << 2) + 4 - 1);
								}
								else
								{
									tabPanel.add(cursor);
									selectIndex(3);
								}
							}
							else if(cursor.getParent() == tabPanel)
							{
								if(selectedIndex > 0)
									selectIndex(selectedIndex - 1);
							}
							break;
						case 8:
						case 32768:
							if(cursor.getParent() == bagPanel)
							{
								// Right from the bag's last column goes to equipment slot index /
								// 4, so cell 7 goes to slot 1. Right from tab 3 goes to slot 4.
								if(selectedIndex % 4 < 3)
									selectIndex(selectedIndex + 1);
								else
								{
									equipPanel.add(cursor);
									selectIndex(selectedIndex / 4);
								}
							}
							else if(cursor.getParent() == tabPanel)
							{
								if(selectedIndex < 3)
									selectIndex(selectedIndex + 1);
								else
								{
									equipPanel.add(cursor);
									selectIndex(4);
								}
							}
							break;
						case 64:
							markClosed();
							break;
					}
					break;
				default:
					break;
			}
		return false;
	}

	public InventoryWindow(String title)
	{
		setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
		titleButton = new TextButton(title, 0, 0, 3, 11227394, 16245951, true);
	}

	public void selectIndex(int i)
	{
		// The cursor is placed 2 pixels up and left of the chosen cell. For the list panel,
		// placement is left to moveCursor. Every call adds a new SparkleEffect to the owning
		// panel.
		selectedIndex = i;
		if(cursor.getParent() == bagPanel)
			cursor.setPosition(bagSlots[i].getX() - 2, bagSlots[i].getY() - 2);
		else if(cursor.getParent() == equipPanel)
			cursor.setPosition(equipSlots[i].getX() - 2, equipSlots[i].getY() - 2);
		else if(cursor.getParent() == tabPanel)
			cursor.setPosition(tabSlots[i].getX() - 2, tabSlots[i].getY() - 2);
		else if(cursor.getParent() == listPanel)
			moveCursor(i);
		cursor.getParent().add(new SparkleEffect(cursor));
	}

	/**
	 * Empty here. Subclasses with a list grid override it to place the cursor on list cell i.
	 */
	public void moveCursor(int i)
	{
	}

	public final Panel getListPanel()
	{
		return listPanel;
	}

	public final Panel getBagPanel()
	{
		return bagPanel;
	}

	public final Panel getEquipPanel()
	{
		return equipPanel;
	}

	public final Panel getTabPanel()
	{
		return tabPanel;
	}

	public final SelectionCorners getCursor()
	{
		return cursor;
	}

	public final int getSelectedIndex()
	{
		return selectedIndex;
	}

	public final ItemCell getBagSlot(int i)
	{
		return bagSlots[i];
	}

	public final EquipSlot getEquipSlot(int i)
	{
		return equipSlots[i];
	}

	public final TabSlot getTabSlot(int i)
	{
		return tabSlots[i];
	}

	private Panel headerPanel;
	private Panel bodyPanel;
	private Panel listPanel;
	private Panel bagPanel;
	private Panel equipPanel;
	private Panel tabPanel;
	private TextButton titleButton;
	private ItemCell bagSlots[];
	private EquipSlot equipSlots[];
	private TabSlot tabSlots[];
	private HealthBar statusBar;
	private SelectionCorners cursor;
	/**
	 * Index into the slot array of whichever panel owns the cursor: 0-15 for the bag, 0-4 for
	 * equipment, 0-3 for tabs.
	 */
	private int selectedIndex;
}
