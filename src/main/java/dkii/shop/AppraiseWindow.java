/*
 * Runs the appraisal screen on top of InventoryWindow. onEnter adds a gold counter and a preview
 * panel to the list panel, and selectIndex keeps the preview on the bag or equipment item under
 * the cursor. The select keys open an ItemActionMenu whose choices depend on where the item sits
 * and whether it is rolled. A 鉴定 choice comes back through onCommand, which only redraws the gold
 * counter, and choosing a tab swaps which bag page fills the 16 bag slots.
 */
package dkii.shop;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import game.equipment.Equipment;
import game.equipment.GameData;
import app.ui.panel.CounterPanel;
import app.ui.panel.FeePanel;
import dkii.ui.ItemActionMenu;

public final class AppraiseWindow extends InventoryWindow
{
  /**
   * onKeyPressed picks a row by item state. Row 0 is for a rolled bag item and row 1 for a rolled
   * equipped item. Rows 2 and 3 are for unrolled bag and equipped items, which add 鉴定 as the first
   * choice.
   */
  private static final String[][] actionLabels =
  {
    { "查看", "装备", "丢弃", "返回" },
    { "查看", "返回" },
    { "鉴定", "查看", "装备", "丢弃", "返回" },
    { "鉴定", "查看", "返回" }
  };

  /**
   * Created in onEnter. onCommand rewrites its count label, so onCommand relies on onEnter having
   * already run.
   */
  private CounterPanel goldLabel;

  private FeePanel previewSlot;

  public AppraiseWindow()
  {
    super("装备鉴定");
    setTitles(null, "返回");
  }

  protected final void onEnter(final Panel panel)
  {
    super.onEnter(panel);

    final Panel listPanel = getListPanel();

    listPanel.add(new TextButton("所持金币", 8, 22, 36, 0xab5102, 0xf7e4bf, true));
    listPanel.add(goldLabel = new CounterPanel(GameData.getGold(), 80, 20));
    // The preview starts out showing bag slot 0, and selectIndex replaces it on each later
    // selection.
    listPanel.add(previewSlot = new FeePanel(getBagSlot(0).getItem(), 8, 28));
  }

  public final void onCommand(final ActionHandler handler, final String action)
  {
    if (action.equals("鉴定"))
    {
      // Reads the gold total again from GameData instead of adjusting the counter, so it shows
      // whatever total the appraisal left. Every other action leaves the label unchanged.
      goldLabel.getCountLabel().setText(String.valueOf(GameData.getGold()));
    }
  }

  public final void selectIndex(final int index)
  {
    super.selectIndex(index);

    // previewSlot is null until onEnter runs, so a selectIndex made during super setup must not
    // touch it.
    if (previewSlot != null)
    {
      if (getCursor().getParent() == getBagPanel())
      {
        previewSlot.updateValue(getBagSlot(index).getItem());
      }
      else if (getCursor().getParent() == getEquipPanel())
      {
        previewSlot.updateValue(getEquipSlot(index).getItem());
      }
    }
  }

  public final boolean onKeyPressed(final int type, final int value)
  {
    // Keys are handled here only in state 1. In every case the key then goes on to
    // super.onKeyPressed, and its result is returned.
    if (getState() == 1)
    {
      switch (type)
      {
      case 1:

        switch (value)
        {
        // select
        case 16:
        case 32:
        case 16384:

          if (getCursor().getParent() == getBagPanel())
          {
            final Equipment equip = getBagSlot(getSelectedIndex()).getItem();

            // An empty slot opens no menu, but the key still reaches the superclass.
            if (!equip.isEmpty())
            {
              if (equip.isRolled())
              {
                getRoot().add(new ItemActionMenu(this, actionLabels[0], getCursor().getScreenX(), getCursor().getScreenY(), equip));
              }
              else
              {
                getRoot().add(new ItemActionMenu(this, actionLabels[2], getCursor().getScreenX(), getCursor().getScreenY(), equip));
              }
            }
          }
          else if (getCursor().getParent() == getEquipPanel())
          {
            final Equipment equip = getEquipSlot(getSelectedIndex()).getItem();

            if (!equip.isEmpty())
            {
              if (equip.isRolled())
              {
                getRoot().add(new ItemActionMenu(this, actionLabels[1], getCursor().getScreenX(), getCursor().getScreenY(), equip));
              }
              else
              {
                getRoot().add(new ItemActionMenu(this, actionLabels[3], getCursor().getScreenX(), getCursor().getScreenY(), equip));
              }
            }
          }

          else if (getCursor().getParent() == getTabPanel())
          {
            // A tab switch needs the tab to be unlocked and closed; other tabs are closed first
            // so only the chosen one stays open.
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

          break;
        }

      default:
        break;
      }
    }

    return super.onKeyPressed(type, value);
  }
}
