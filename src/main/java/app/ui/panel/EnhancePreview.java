/*
 * Extends the item preview with the gold cost, an icon sprite, the item's value and the chance of
 * success, drawn only for a non-empty item. The constructor places the value label and the icon at
 * fixed offsets from the given position, and updateValue keeps the label in step with the item.
 */
package app.ui.panel;

import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;
import game.render.ResourceCache;
import app.engine.core.ui.Sprite;
import game.equipment.Equipment;
import dkii.game.widget.TextLabel;

/**
 * Preview of an enhance with gold: the item, the cost and the chance of success.
 */
public final class EnhancePreview extends SlotPanel {
   private TextLabel valueLabel;
   private Sprite icon;

   public EnhancePreview(Equipment equipment, int x, int y) {
      super(equipment, x, y);
      // The label shows the item's raw value and is refreshed in updateValue.
      this.valueLabel = TextLabel.create(equipment.getRawValue(), 36, x + 120, y + 20 + DefaultFonts.font.getHeight(), 0);
      this.icon = new Sprite(ResourceCache.getAnimation("jb.xma"));
      this.icon.setFrame(5);
      this.icon.setPosition(x + 106, y + 36);
      this.icon.getAnimation().load();
   }

   public final void updateValue(Equipment equipment) {
      super.updateValue(equipment);
      this.valueLabel.setText(String.valueOf(equipment.getRawValue()));
   }

   public final void paint(OffsetGraphics graphics) {
      super.paint(graphics);
      if (!this.getEquipment().isEmpty()) {
         int x = this.getX();
         int y = this.getY();
         Equipment.drawCostLabel(graphics, x + 24, y + 20);
         // Icon and label are painted directly, not added as children, so they stay where the
         // constructor put them and don't follow later moves of this panel.
         this.icon.paint(graphics);
         this.valueLabel.paint(graphics);
         // The multiplier is the chance out of 10000.
         graphics.drawOutlinedText("Tỉ lệ: " + this.getEquipment().getMultiplier() / 100 + "%", x + 24, y + 40, 20, 11227394, 16245951);
      }

   }
}
