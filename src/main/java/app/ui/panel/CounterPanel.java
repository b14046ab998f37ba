/*
 * Shows a number beside an icon. The constructor places the label 20 px right of the given point,
 * and the icon, frame 5 of its animation, 6 px right and 2 px up. setCount only replaces the label
 * text, and paint draws the icon first and the label over it.
 */
package app.ui.panel;

import app.graphics.OffsetGraphics;
import game.render.ResourceCache;
import app.engine.core.ui.Sprite;
import app.engine.core.ui.Widget;
import dkii.game.widget.TextLabel;

public final class CounterPanel extends Widget {
   private TextLabel countLabel;
   private Sprite icon;

   public CounterPanel(int count, int x, int y) {
      this.setPosition(x, y);
      this.countLabel = TextLabel.create(count, 36, x + 20, y, 0);
      this.icon = new Sprite(ResourceCache.getAnimation("jb.xma"));
      this.icon.setFrame(5);
      this.icon.setPosition(x + 6, y - 2);
      this.icon.getAnimation().load();
   }

   public final TextLabel getCountLabel() {
      return this.countLabel;
   }

   public final void setCount(int count) {
      this.countLabel.setText(String.valueOf(count));
   }

   public final void paint(OffsetGraphics graphics) {
      this.icon.paint(graphics);
      this.countLabel.paint(graphics);
   }
}
