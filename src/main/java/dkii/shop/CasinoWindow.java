/*
 * Runs the gambling screen. onEnter adds a gold counter, a preview panel and a 3-by-8 grid of
 * randomly generated items at the bottom of the list panel. The key handler moves the cursor
 * across that grid and between its bottom row and the bag panel. selectIndex points the preview at
 * the grid, bag or equipment item under the cursor. Choices made in an ItemActionMenu return
 * through onCommand, which re-rolls a grid cell or refreshes the gold shown.
 */
package dkii.shop;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import game.equipment.Equipment;
import game.equipment.GameData;
import app.ui.panel.CounterPanel;
import app.ui.panel.ItemCell;
import app.ui.panel.TogglePanel;
import dkii.ui.ItemActionMenu;

public final class CasinoWindow extends InventoryWindow
{
  /**
   * Row 0 is offered for grid cells, row 1 for bag items (this row includes 卖出) and row 2 for
   * equipped items.
   */
  private static final String[][] actionLabels =
  {
    { "博彩", "返回" },
    { "查看", "卖出", "装备", "丢弃", "返回" },
    { "查看", "返回" }
  };

  private CounterPanel goldLabel;

  private TogglePanel previewSlot;

  /**
   * onEnter builds these 24 cells. Index i maps to column i % 8 and row i / 8. While the cursor is
   * in the list panel, the selected index is also the cell index.
   */
  private ItemCell[] cells;

  public CasinoWindow()
  {
    super("赌博");
    setTitles(null, "返回");
  }

  protected final void onEnter(final Panel panel)
  {
    super.onEnter(panel);

    final Panel listPanel = getListPanel();

    listPanel.add(new TextButton("所持金币", 8, 22, 36, 0xab5102, 0xf7e4bf, true));
    listPanel.add(goldLabel = new CounterPanel(GameData.getGold(), 80, 20));
    listPanel.add(previewSlot = new TogglePanel(getBagSlot(0).getItem(), 8, 28));

    previewSlot.setFivefold(true);

    // Top of the grid: an 8 px bottom margin plus 66 px for three 22 px rows (3 × 22 = 66).
    int y = listPanel.getHeight() - 8 - 66;

    cells = new ItemCell[3 * 8];

    // 3 rows of 8 cells at the bottom of the list panel
    for (int i = 0; i < cells.length; ++i)
    {
      // Cells sit 22 px apart, starting at x 10. For example, i = 13 lands in column 5, row 1,
      // which is x 120 and y + 22.
      listPanel.add(cells[i] = new ItemCell(
        Equipment.createRandom(),
        10 + i % 8 * 22, y + i / 8 * 22));
    }
  }

  public final void selectIndex(final int index)
  {
    super.selectIndex(index);

    if (previewSlot != null)
    {
      if (getCursor().getParent() == getBagPanel())
      {
        previewSlot.setBuying(false);
        previewSlot.updateValue(getBagSlot(index).getItem());
      }
      else if (getCursor().getParent() == getEquipPanel())
      {
        previewSlot.setBuying(false);
        previewSlot.updateValue(getEquipSlot(index).getItem());
      }
      else if (getCursor().getParent() == getListPanel())
      {
        // Only grid items are previewed with buying set. The bag and equipment branches clear the
        // flag, so the mode never carries over from one selection to the next.
        previewSlot.setBuying(true);
        previewSlot.updateValue(cells[index].getItem());
      }
    }
  }

  public final void moveCursor(final int index)
  {
    // Places the cursor 2 px left of and above the cell's origin, so index must be 0 to 23.
    getCursor().setPosition(cells[index].getX() - 2, cells[index].getY() - 2);
  }

  public final void onCommand(final ActionHandler handler, final String action)
  {
    if (action.equals("博彩"))
    {
      // Gambling replaces the chosen cell with a new random item, shows it in the preview, then
      // redraws the gold counter.
      cells[getSelectedIndex()].setItem(Equipment.createRandom());
      previewSlot.updateValue(cells[getSelectedIndex()].getItem());
      goldLabel.getCountLabel().setText(String.valueOf(GameData.getGold()));
    }
    else if (action.equals("卖出"))
    {
      goldLabel.getCountLabel().setText(String.valueOf(GameData.getGold()));
    }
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
            // Any row below the top steps up 8. From row 0 the key falls through to the
            // superclass.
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

              // Bag slots 0 to 3 map to columns 0 to 3 of the grid's bottom row: bag slot 2 goes
              // to cell 2 % 4 + 16 = 18. The cursor joins the list panel first so that selectIndex
              // sees its new parent.
              selectIndex(getSelectedIndex() % 4 + 2 * 8);

              return false;
            }
          }

          break;

        // down
        case 2:
        case 131072:

          if (getCursor().getParent() == getListPanel())
          {
            if (getSelectedIndex() >= (2 * 8))
            {
              // Only the left half of the bottom row (columns 0 to 3) leads down into the bag. For
              // example, cell 18 returns to bag slot 2.
              if (getSelectedIndex() % 8 < (8 >> 1))
              {
                getBagPanel().add(getCursor());

                selectIndex(getSelectedIndex() % 8);

                return false;
              }
            }
            else
            {
              // This branch does not return, so after the row step the key is also passed to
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
            // Left and right never wrap between rows. At column 0 or 7 the key goes to the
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
            // opens, and the 16 bag slots reload from that page.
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
