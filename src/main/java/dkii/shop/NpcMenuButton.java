/*
 * Turns a choice from an NPC dialog menu into its effect. Leaving closes the dialog, 对话 advances
 * or replaces the dialog text, and each shop choice adds the matching window to the town scene's
 * root and closes the dialog. Keys are only handled while the dialog is in state 1.
 */
package dkii.shop;

import game.render.MathUtil;
import game.equipment.GameData;
import dkii.ui.ChoiceMenu;
import dkii.ui.MessageBox;

public final class NpcMenuButton extends ChoiceMenu
{
  public NpcMenuButton(final NpcDialogWindow owner, final String[] labels, final int width, final int height)
  {
    super(owner, labels, width, height);
  }

  public final void onSelect(final String action)
  {
    // The constructor only takes an NpcDialogWindow owner and passes it to super, and this cast
    // relies on that.
    final NpcDialogWindow owner = (NpcDialogWindow) getOwner();

    if (action.equals("离开"))
    {
      owner.markClosed();
    }
    else if (action.equals("对话"))
    {
      // Once the current text has been fully shown, pick a random tip
      if (NpcDialogWindow.getTextView(owner).isDone())
      {
        NpcDialogWindow.getTextView(owner).setText(NpcDialogWindow.tips[MathUtil.randomBelow(NpcDialogWindow.tips.length)]);
      }
      else
      {
        // Otherwise the current text is advanced with showNext.
        NpcDialogWindow.getTextView(owner).showNext();
      }
    }
    else if (action.equals("打开仓库"))
    {
      owner.markClosed();

      NpcDialogWindow.getOwner(owner).getRoot().add(new WarehouseWindow());
    }
    else if (action.equals("装备买卖"))
    {
      NpcDialogWindow.getOwner(owner).getRoot().add(new ShopWindow());
      
      owner.markClosed();
    }
    
    else if (action.equals("装备强化"))
    {
      NpcDialogWindow.getOwner(owner).getRoot().add(new EnhanceWindow());
      
      owner.markClosed();
    }
    else if (action.equals("购买药剂"))
    {
      // Once the owned count reaches the maximum, a MessageBox is shown instead of the quantity
      // dialog. The NPC dialog closes either way.
      if (GameData.getOwnedCount() >= GameData.getMaxCount())
      {
        NpcDialogWindow.getOwner(owner).getRoot().add(new MessageBox("药剂已满，无需购买"));
      }
      else
      {
        NpcDialogWindow.getOwner(owner).getRoot().add(new BuyQuantityDialog());
      }
      
      owner.markClosed();
    }
    else if (action.equals("装备鉴定"))
    {
      NpcDialogWindow.getOwner(owner).getRoot().add(new AppraiseWindow());
      
      owner.markClosed();
    }
    else if (action.equals("购买宝物"))
    {
      NpcDialogWindow.getOwner(owner).getRoot().add(new TreasureShopWindow());
      
      owner.markClosed();
    }
    
    else if (action.equals("装备博彩"))
    {
      NpcDialogWindow.getOwner(owner).getRoot().add(new CasinoWindow());
      
      owner.markClosed();
    }
    else if (action.equals("究极强化"))
    {
      NpcDialogWindow.getOwner(owner).getRoot().add(new UltimateEnhanceWindow());
      
      owner.markClosed();
    }
  }

  public final boolean onKeyPressed(final int type, final int value)
  {
    // Outside state 1 the method returns false without forwarding the key.
    if (getOwner().getState() == 1)
    {
      switch (type)
      {
      case 1:

        switch (value)
        {
        case 64:

          // Value 64 closes the dialog, and the key is still passed on to the superclass.
          getOwner().markClosed();

          return super.onKeyPressed(type, value);
        }

      default:
        break;
      }

      return super.onKeyPressed(type, value);
    }
    else
    {
      return false;
    }
  }
}
