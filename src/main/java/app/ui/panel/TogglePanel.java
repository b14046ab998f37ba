/*
 * Shows an equipment slot with its icon and name, and a price line whose value depends on a buying
 * or selling mode. setBuying and setFivefold only store flags, and the label text changes on the
 * next updateValue, so that call must follow a toggle. hide(true) leaves out the price line,
 * currency icon and value, but icon and name are still drawn.
 */
package app.ui.panel;

import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;
import game.render.ResourceCache;
import app.engine.core.ui.Sprite;
import game.equipment.Equipment;
import dkii.game.widget.TextLabel;

public final class TogglePanel extends SlotPanel {
   private boolean buying;
   private boolean fivefold;
   private Sprite icon;
   private TextLabel valueLabel;
   private boolean hidden;

   public TogglePanel(Equipment equipment, int x, int y) {
      // As in FeePanel, the x and y arguments are unused and the slot sits at (8, 28).
      super(equipment, 8, 28);
      this.valueLabel = TextLabel.create(equipment.getQuarterValue(), 36, 128, 48 + DefaultFonts.font.getHeight(), 0);
      this.icon = new Sprite(ResourceCache.getAnimation("jb.xma"));
      this.icon.setFrame(5);
      this.icon.setPosition(114, 64);
      this.icon.getAnimation().load();
   }

   public final void updateValue(Equipment equipment) {
      super.updateValue(equipment);
      if (this.buying) {
         // When buying, the label shows the full value, or five times it in fivefold mode (120
         // becomes 600); otherwise it shows the quarter value, which is also what the constructor
         // starts with.
         this.valueLabel.setText(String.valueOf(this.fivefold ? equipment.getValue() * 5 : equipment.getValue()));
      } else {
         this.valueLabel.setText(String.valueOf(equipment.getQuarterValue()));
      }

   }

   public final void hide(boolean value) {
      this.hidden = value;
   }

   public final void setBuying(boolean buying) {
      this.buying = buying;
   }

   public final void setFivefold(boolean value) {
      this.fivefold = value;
   }

   public final void paint(OffsetGraphics graphics) {
      if (!this.getEquipment().isEmpty()) {
         int x = this.getX();
         int y = this.getY();
         this.getEquipment().drawIcon(graphics, x, y);
         this.getEquipment().drawName(graphics, x + 24, y + 10, 6);
         if (!this.hidden) {
            this.getEquipment().drawPriceLabel(graphics, x + 24, y + 20, this.buying);
            this.icon.paint(graphics);
            this.valueLabel.paint(graphics);
         }
      }

   }
}
