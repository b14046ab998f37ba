/*
 * Shows the dialog screen for the NPC picked by menuIndex, using three panels: a text box along
 * the bottom, a choice menu on the right, and a portrait with a name on the left. onEnter builds
 * the panels off screen. In state 0, update slides them in and moves to state 1 once none of them
 * moved; in state 2 it slides them out and then deactivates the window. NpcMenuButton handles the
 * choices and reaches the text view and town scene through the two static accessors.
 */
package dkii.shop;

import app.graphics.GameLoop;
import app.engine.core.ui.ImageWidget;
import app.engine.core.ui.Panel;
import app.engine.core.ui.TextButton;
import app.engine.core.ui.TextView;
import game.render.ResourceCache;
import dkii.town.TownScene;
import dkii.ui.Border;

public final class NpcDialogWindow extends PlainWindow
{
  /**
   * npcNames, menuOptions and introTexts are parallel tables of five rows each, all indexed by
   * menuIndex, so menuIndex must be 0 to 4.
   */
  private static String[] npcNames =
  {
    "Uther", "Marden", "Bakar", "Irene", "Dirham"
  };

  private static String[][] menuOptions =
  {
    { "对话", "离开" },
    { "打开仓库", "离开" },
    { "装备买卖", "装备强化", "究极强化", "离开" },
    { "购买药剂", "装备鉴定", "离开" },
    { "装备博彩", "购买宝物", "离开" },
  };

  private static String[] introTexts =
  {
    "Chuy\u00ea\u0323n gi\u0340 xa\u0309y ra v\u01a1\u0341i ba\u0323n v\u00e2\u0323y，người bạn trẻ。",
    "Đây là kho đồ，bạn có thể chuyển cho các vai trò khác。",
    "Bạn trẻ，dưới đây là những trang bị tốt nhất。",
    "Chào bạn|Tôi có thể giúp gì không？",
    "Đây là một kho báu quý hiếm。",
  };

  /**
   * Public so that NpcMenuButton can pick a random entry when 对话 is chosen.
   */
  public static final String[] tips =
  {
    "Đồng thời nâng cao mức độ，đừng quên thu thập các trang bị，vì vậy phải đối mặt với những thách thức nguy hiểm。",
    "BOOS và các quái vật mạnh nhất sẽ đổ bộ，Đừng ngần ngại khi nhìn thấy chúng 。",
    "Thuộc tính theo số liệu tính năng，Hiệp sĩ là sức mạnh，Pháp sư thuộc về phép thuật，Cung thủ biểu trưng cho thân pháp。",
    "Hãy sử dụng tốt trang bị để tăng cường，nó sẽ giúp đỡ bạn rất nhiều，các hiệu ứng tăng cường trang màu tối và vàng là tốt hơn nhiều so với trang bị thông thường。",
    "Khi đối mặt với kẻ thù mạnh mẽ，phòng thủ là rất quan trọng。",
    "Có thể đến hòn đảo phía Tây thách thức，rèn luyện cấp độ một cách hiệu quả nhất。",
  };

  private TownScene owner;

  private Panel topPanel;

  private Panel menuPanel;

  private Panel sidePanel;

  private ImageWidget npcImage;

  private TextView textView;

  /**
   * The target Y for topPanel and the target X for menuPanel, set at the end of onEnter from the
   * panels' sizes.
   */
  private int topPanelHeightLimit;

  private int menuPanelWidthLimit;

  private int menuIndex;

  public NpcDialogWindow(final TownScene owner, final int menuIndex)
  {
    this.owner = owner;
    this.setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());

    this.menuIndex = menuIndex;

    setTitles(null, "Trở lại");
  }

  protected final void onEnter(final Panel panel)
  {
    super.onEnter(panel);

    // 22 px per option plus 16 px of padding, so four options give 104 px.
    final int menuHeight = menuOptions[menuIndex].length * 22 + 16;

    // Panels start off screen and slide in during update()
    add(topPanel =
      new Panel(0, getHeight(), getWidth(), 80));

    // menuPanel sits just above topPanel's final position and spans the full width except the 120
    // px side column. It starts one screen width to the right.
    add(menuPanel =
      new Panel(getWidth(), getHeight() - topPanel.getHeight() - menuHeight, getWidth() - 120, menuHeight));

    // sidePanel shares the menu's top and height, and starts its full 120 px width beyond the left
    // edge.
    add(sidePanel =
      new Panel(-120, menuPanel.getY(), 120, menuPanel.getHeight()));

    topPanel.add(new Border(0, 0, topPanel.getWidth(), topPanel.getHeight()));
    topPanel.add(textView =
      new TextView(introTexts[menuIndex], topPanel.getWidth() - 16, topPanel.getHeight() - 16));

    menuPanel.add(new NpcMenuButton(this, menuOptions[menuIndex], menuPanel.getWidth(), menuPanel.getHeight()));

    sidePanel.add(new Border(0, sidePanel.getHeight() - 32, sidePanel.getWidth(), 32));
    sidePanel.add(new TextButton(npcNames[menuIndex], sidePanel.getWidth() >> 1, sidePanel.getHeight() - 16, 3, 0xab5102, 0xf7e4bf, true));

    // The portrait file name is built from the index, so menuIndex 2 loads npc2.img.
    npcImage = new ImageWidget(ResourceCache.getImage("npc" + menuIndex + ".img"));
    // Placed on the panel's centre line, at the top of the 32 px name strip.
    npcImage.setPosition(sidePanel.getWidth() >> 1, sidePanel.getHeight() - 32);
    npcImage.setAnchor(33);
    sidePanel.add(npcImage);

    textView.setPosition(8, 8);
    textView.layout();

    topPanelHeightLimit = getHeight() - topPanel.getHeight();
    menuPanelWidthLimit = getWidth() - menuPanel.getWidth();
  }

  public final void update()
  {
    switch (getState())
    {
    case 0:

      boolean showed = true;

      if (topPanel.getY() > topPanelHeightLimit)
      {
        // Each panel moves a quarter of its size per frame. topPanel is 80 px tall, so it moves 20
        // px a frame and arrives in four frames.
        final int step = topPanel.getHeight() >> 2;

        topPanel.setPosition(topPanel.getX(), topPanel.getY() - step);

        showed = false;
      }

      if (menuPanel.getX() > menuPanelWidthLimit)
      {
        final int step = menuPanel.getWidth() >> 2;

        menuPanel.setPosition(menuPanel.getX() - step, menuPanel.getY());

        showed = false;
      }

      if (sidePanel.getX() < 0)
      {
        // The side panel moves 30 px per frame, reaching 0 from -120 in four steps.
        final int step = sidePanel.getWidth() >> 2;

        sidePanel.setPosition(sidePanel.getX() + step, sidePanel.getY());

        showed = false;
      }

      if (showed)
      {
        activate((byte) 1);
      }

      break;

    case 2:

      boolean hid = true;

      if (topPanel.getY() < getHeight())
      {
        final int step = topPanel.getHeight() >> 2;

        // Clamped so the panel stops exactly at the bottom edge.
        topPanel.setPosition(topPanel.getX(), Math.min(getHeight(), topPanel.getY() + step));

        hid = false;
      }

      if (menuPanel.getX() < getWidth())
      {
        final int step = menuPanel.getWidth() >> 2;

        menuPanel.setPosition(Math.min(getWidth(), menuPanel.getX() + step), menuPanel.getY());

        hid = false;
      }

      // Four 30 px steps take the side panel from 0 to -120, the first value that is not above
      // -100.
      if (sidePanel.getX() > -100)
      {
        final int step = sidePanel.getWidth() >> 2;

        sidePanel.setPosition(sidePanel.getX() - step, sidePanel.getY());

        hid = false;
      }

      if (hid)
      {
        setActive(false);
      }

      break;
    }
  }

  /**
   * Static accessors that NpcMenuButton in this package uses.
   */
  static TextView getTextView(final NpcDialogWindow window)
  {
    return window.textView;
  }

  static TownScene getOwner(final NpcDialogWindow window)
  {
    return window.owner;
  }
}
