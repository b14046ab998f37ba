/*
 * Runs the storage screen. onEnter fills a 6-by-8 grid of cells from GameData's stored items. The
 * key handler moves the cursor over that grid and between its bottom row and the bag panel.
 * Selecting a stored item, a bag item or an equipped item opens an ItemActionMenu with the
 * matching choices, and selecting a tab reloads the bag slots from that page.
 */
package dkii.shop;

import app.engine.core.ui.Panel;
import game.equipment.Equipment;
import game.equipment.GameData;
import app.ui.panel.ItemCell;
import dkii.ui.ItemActionMenu;

public final class WarehouseWindow extends InventoryWindow
{
  /**
   * Row 0 is for stored items (取出), row 1 for bag items (放入) and row 2 for equipped items.
   */
  private static final String[][] actionLabels =
  {
    { "取出", "查看", "装备", "丢弃", "返回" },
    { "放入", "查看", "装备", "丢弃", "返回" },
    { "查看", "返回" }
  };

  /**
   * The 48 cells are in row-major order. While the cursor is in the list panel, the selected index
   * is the cell index.
   */
  private ItemCell[] cells;

  public WarehouseWindow()
  {
    super("仓库");
    setTitles(null, "返回");
  }

  protected final void onEnter(final Panel panel)
  {
    super.onEnter(panel);

    final Panel listPanel = getListPanel();

    // Cells sit 22 px apart, starting at (10, 10). The last cell, 47, is in column 7, row 5, at
    // (164, 120).
    cells = new ItemCell[6 * 8];

    // 6 rows of 8 cells
    for (int i = 0; i < cells.length; ++i)
    {
      // Cell i is filled from GameData.getStoreItem(i), so indexes 0 to 47 have to be valid there.
      listPanel.add(cells[i] = new ItemCell(GameData.getStoreItem(i), 10 + i % 8 * 22, 10 + i / 8 * 22));
    }
  }

  public final void moveCursor(final int index)
  {
    // Places the cursor 2 px left of and above the cell's origin, so index must be 0 to 47.
    getCursor().setPosition(cells[index].getX() - 2, cells[index].getY() - 2);
  }

  public final boolean onKeyPressed(final int type, final int value)
  {
    if (getState() == 1)
    {
      switch (type)
      {
      case 1:

        switch (value)
        {
        // up
        case 1:
        case 2048:

          if (getCursor().getParent() == getListPanel())
          {
            if (getSelectedIndex() > 7)
            {
              selectIndex(getSelectedIndex() - 8);

              return false;
            }
          }

          else if (getCursor().getParent() == getBagPanel())
          {
            if (getSelectedIndex() < 4)
            {
              getListPanel().add(getCursor());

              // Bag slots 0 to 3 enter the bottom row at cells 40 to 43: bag slot 3 goes to 3 % 4
              // + 40 = 43. The cursor joins the list panel before selectIndex so that the new
              // parent is seen.
              selectIndex(getSelectedIndex() % 4 + 5 * 8);

              return false;
            }
          }

          break;

        // down
        case 2:
        case 131072:

          if (getCursor().getParent() == getListPanel())
          {
            if (getSelectedIndex() >= (5 * 8))
            {
              // Only columns 0 to 3 of the bottom row lead down into the bag, each to the bag slot
              // of the same column.
              if (getSelectedIndex() % 8 < (8 >> 1))
              {
                getBagPanel().add(getCursor());

                selectIndex(getSelectedIndex() % 8);

                return false;
              }
            }
            else
            {
              // This branch does not return, so after stepping down a row the key also reaches
              // super.onKeyPressed.
              selectIndex(getSelectedIndex() + 8);
            }
          }

          break;

        // left
        case 4:
        case 8192:

          if (getCursor().getParent() == getListPanel())
          {
            // Left and right never wrap between rows. At either row end the key goes to the
            // superclass.
            if (getSelectedIndex() % 8 > 0)
            {
              selectIndex(getSelectedIndex() - 1);

              return false;
            }
          }

          break;

        // right
        case 8:
        case 32768:

          if (getCursor().getParent() == getListPanel())
          {
            if (getSelectedIndex() % 8 < (8 - 1))
            {
              selectIndex(getSelectedIndex() + 1);

              return false;
            }
          }

          break;

        // select
        case 16:
        case 32:
        case 16384:

          if (getCursor().getParent() == getBagPanel())
          {
            final Equipment equip = getBagSlot(getSelectedIndex()).getItem();

            if (!equip.isEmpty())
            {
              getRoot().add(new ItemActionMenu(this, actionLabels[1], getCursor().getScreenX(), getCursor().getScreenY(), equip));
            }
          }
          else if (getCursor().getParent() == getEquipPanel())
          {
            final Equipment equip = getEquipSlot(getSelectedIndex()).getItem();

            if (!equip.isEmpty())
            {
              getRoot().add(new ItemActionMenu(this, actionLabels[2], getCursor().getScreenX(), getCursor().getScreenY(), equip));
            }
          }
          else if (getCursor().getParent() == getTabPanel())
          {
            // Only an unlocked, closed tab switches pages. All four tabs close, the chosen one
            // opens, and the 16 bag slots load that page.
            if (getTabSlot(getSelectedIndex()).getTab().isUnlocked() && getTabSlot(getSelectedIndex()).getTab().isClosed())
            {
              for (int i = 0; i < 4; ++i)
              {
                getTabSlot(i).getTab().close();
              }

              getTabSlot(getSelectedIndex()).getTab().open();

              for (int j = 0; j < 16; ++j)
              {
                getBagSlot(j).setItem(GameData.getBagItem(getSelectedIndex(), j));
              }
            }
          }
          else if (getCursor().getParent() == getListPanel())
          {
            // A stored item opens the 取出 menu, and an empty cell opens none.
            final Equipment equip = cells[getSelectedIndex()].getItem();

            if (!equip.isEmpty())
            {
              getRoot().add(new ItemActionMenu(this, actionLabels[0], getCursor().getScreenX(), getCursor().getScreenY(), equip));
            }
          }

          break;
        }

      default:
        break;
      }
    }

    return super.onKeyPressed(type, value);
  }
}
