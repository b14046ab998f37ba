/*
 * Runs an inventory screen whose item menus lead with the " 强化 " choice. onEnter adds an image
 * preview to the list panel, and selectIndex keeps it on the bag or equipment item under the
 * cursor. The select keys open an ItemActionMenu for that item, and choosing a tab reloads the bag
 * slots from that page.
 */
package dkii.shop;

import app.engine.core.ui.Panel;
import game.equipment.Equipment;
import game.equipment.GameData;
import app.ui.panel.ImageSlot;
import dkii.ui.ItemActionMenu;

public final class UltimateEnhanceWindow extends InventoryWindow
{
  /**
   * Row 0 is for bag items and row 1 for equipped items. The first label keeps its surrounding
   * spaces, so any string compare against it must include them.
   */
  private static final String[][] actionLabels =
  {
    { " 强化 ", "查看", "装备", "丢弃", "返回" },
    { " 强化 ", "查看", "返回" }
  };

  private ImageSlot previewSlot;

  public UltimateEnhanceWindow()
  {
    super("究极强化");
  }

  protected final void onEnter(final Panel panel)
  {
    super.onEnter(panel);

    final Panel listPanel = getListPanel();

    // Starts out showing bag slot 0 until the first selection replaces it.
    listPanel.add(previewSlot = new ImageSlot(getBagSlot(0).getItem(), 8, 28));
  }

  public final void selectIndex(final int index)
  {
    super.selectIndex(index);

    // Guards calls from superclass setup made before onEnter has created the preview.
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
    // Only state 1 is handled here. The key always reaches super.onKeyPressed afterwards, and its
    // result is returned.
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
            
            // Empty slots open no menu.
            if (!equip.isEmpty())
            {
              // The menu is placed at the cursor's screen coordinates.
              getRoot().add(new ItemActionMenu(this, actionLabels[0], getCursor().getScreenX(), getCursor().getScreenY(), equip));
            }
          }
          else if (getCursor().getParent() == getEquipPanel())
          {
            final Equipment equip = getEquipSlot(getSelectedIndex()).getItem();
           
            if (!equip.isEmpty())
            {
              getRoot().add(new ItemActionMenu(this, actionLabels[1], getCursor().getScreenX(), getCursor().getScreenY(), equip));
            }
          }

          else if (getCursor().getParent() == getTabPanel())
          {
            // Switches the bag page: every tab is closed, the chosen tab is opened, then all 16
            // slots are reloaded.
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
