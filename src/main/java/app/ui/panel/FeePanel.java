/*
 * Draws one equipment slot: its icon and name, then either its non-zero rolled stat bonuses or a
 * fee line with a currency icon and the item's rank value. updateValue must be called whenever the
 * slot's equipment changes, because the fee label is filled only in the constructor and there.
 * Nothing is drawn for an empty slot.
 */
package app.ui.panel;

import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;
import game.render.ResourceCache;
import app.engine.core.ui.Sprite;
import game.equipment.Equipment;
import dkii.game.widget.TextLabel;

public final class FeePanel extends SlotPanel {
   private TextLabel valueLabel;
   private Sprite icon;

   public FeePanel(Equipment equipment, int x, int y) {
      // The x and y arguments are unused: the slot sits at (8, 28), and the icon and label use
      // fixed coordinates to match.
      super(equipment, 8, 28);
      this.valueLabel = TextLabel.create(equipment.getRankValue(), 36, 128, 48 + DefaultFonts.font.getHeight(), 0);
      this.icon = new Sprite(ResourceCache.getAnimation("jb.xma"));
      this.icon.setFrame(5);
      this.icon.setPosition(114, 64);
      this.icon.getAnimation().load();
   }

   public final void updateValue(Equipment equipment) {
      super.updateValue(equipment);
      this.valueLabel.setText(String.valueOf(equipment.getRankValue()));
   }

   public final void paint(OffsetGraphics graphics) {
      if (!this.getEquipment().isEmpty()) {
         int x = this.getX();
         int y = this.getY();
         this.getEquipment().drawIcon(graphics, x, y);
         this.getEquipment().drawName(graphics, x + 24, y + 10, 6);
         if (this.getEquipment().isRolled()) {
            int statX = x + 24;
            int statY = y + 20;

            // Only non-zero rolls take a place, 44 px apart, so zeros leave no gap: rolls of 3, 0,
            // -2, 0 draw at statX and statX + 44.
            for(int stat = 0; stat < 4; ++stat) {
               if (this.getEquipment().getRollValue(stat) != 0) {
                  graphics.setColor(16777215);
                  graphics.drawText(Equipment.statNames[stat], statX, statY, 24);
                  // Positives get an explicit plus sign; negatives already carry their minus sign
                  // when converted to text.
                  if (this.getEquipment().getRollValue(stat) > 0) {
                     graphics.setColor(65280);
                     graphics.drawText("+" + this.getEquipment().getRollValue(stat), statX, statY, 20);
                  } else {
                     graphics.setColor(16711680);
                     graphics.drawText("" + this.getEquipment().getRollValue(stat), statX, statY, 20);
                  }

                  statX += 44;
               }
            }
         } else {
            graphics.drawOutlinedText("Lệ phí:", x + 24, y + 20, 20, 11227394, 16245951);
            this.icon.paint(graphics);
            this.valueLabel.paint(graphics);
         }
      }

   }
}
