package app.ui.panel;

import game.equipment.Equipment;

/**
 * Preview of the ultimate enhance: the item's icon and name with its level.
 */
public final class ImageSlot extends SlotPanel {
   public ImageSlot(Equipment equipment, int x, int y) {
      // Nothing is overridden: it draws exactly as SlotPanel does.
      super(equipment, x, y);
   }
}
