/*
 * Shows equipment by category: a left list of five category names, a right list of the items of
 * the chosen category fetched with Equipment.findByType, and a bottom MapPanel that shows one
 * item. Focus moves between the two lists through the key handler and the onCommand and onFocus
 * callbacks from those lists. These keep the item list and the bottom panel in step. Moving in the
 * category list reloads the items and resets the bottom panel to Equipment.instance; moving in the
 * item list shows the selected item there.
 */
package dkii.ui;

import game.equipment.Equipment;
import app.ui.panel.MapPanel;
import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;

public final class EquipmentScreen extends BaseScreen {
   /**
    * A row's position in this array is the index onFocus passes to Equipment.findByType, so the
    * order of the names sets which type each row loads.
    */
   private static final String[] equipmentNames = new String[]{"Vũ khí", "Mũ", "Áo giáp", "Găng tay", "Giày"};
   private Panel bottomPanel;
   private ChoiceMenu equipmentList;
   private ItemListPanel detailView;
   private MapPanel actionBar;
   private Panel listPanel;
   private Panel contentPanel;

   public EquipmentScreen() {
      this.setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
      this.setTitles(null, "Trở lại");
   }

   protected final void onEnter(Panel parent) {
      super.onEnter(parent);
      // Three borders frame the left column (80 wide), the right area and the strip below y 220.
      // The list and bottom panels sit 8 px inside their borders, e.g. the list panel is at 8,8
      // and sized 64 by 204, which is 80 - 16 by 220 - 16.
      this.add(new Border(0, 0, 80, 220));
      this.add(new Border(80, 0, this.getWidth() - 80, 220));
      this.add(new Border(0, 220, this.getWidth(), this.getHeight() - 220));
      this.add(this.listPanel = new Panel(8, 8, 64, 204));
      this.add(this.contentPanel = new Panel(88, 0, this.getWidth() - 96, 220));
      this.add(this.bottomPanel = new Panel(8, 228, this.getWidth() - 16, this.getHeight() - 220 - 16));
      this.listPanel.add(this.equipmentList = new ChoiceMenu(this, equipmentNames, 0, 0, this.listPanel.getWidth(), this.listPanel.getHeight(), false));
      // The item list starts with type 0, which matches the first category row.
      this.contentPanel.add(this.detailView = new ItemListPanel(this, Equipment.findByType(0), 0, 0, this.contentPanel.getWidth(), this.contentPanel.getHeight()));
      this.bottomPanel.add(this.actionBar = new MapPanel(Equipment.instance, this.bottomPanel.getWidth(), this.bottomPanel.getHeight()));
      // The item list starts unfocused, so key 64 at first closes the screen rather than stepping
      // back to the category list.
      this.detailView.setFocused(false);
   }

   /**
    * Choosing a category hands focus to the item list and shows that list's current selection
    * below; commands from any other source are ignored.
    */
   public final void onCommand(ActionHandler source, String command) {
      if(source == this.equipmentList) {
         this.equipmentList.setFocused(false);
         this.detailView.setFocused(true);
         this.actionBar.setEquipment(this.detailView.getSelectedItem());
      }
   }

   /**
    * A move in the category list swaps in that category's items and clears the bottom panel back
    * to Equipment.instance; a move in the item list shows the newly selected item.
    */
   public final void onFocus(ActionHandler source, int index) {
      if(source == this.equipmentList) {
         this.detailView.setItems(Equipment.findByType(index));
         this.actionBar.setEquipment(Equipment.instance);
         return;
      }
      if(source == this.detailView) {
         this.actionBar.setEquipment(this.detailView.getSelectedItem());
      }
   }

   /**
    * Keys are handled only in state 1, and the result is always false. Each case groups codes that
    * do the same action, and the paging keys act only while the item list has focus.
    */
   public final boolean onKeyPressed(int type, int key) {
      if(this.getState() == 1) {
         keys:
         switch(type) {
         case 1:
            switch(key) {
            case 1:
            case 2048:
               break;
            case 2:
            case 131072:
               if(this.equipmentList.isFocused()) {
                  this.equipmentList.moveDown();
                  break keys;
               }
               this.detailView.moveDown();
               break keys;
            case 4:
            case 8192:
               if(this.detailView.isFocused()) {
                  this.detailView.prevPage();
               }
               break keys;
            case 8:
            case 32768:
               if(this.detailView.isFocused()) {
                  this.detailView.nextPage();
               }
               break keys;
            // Moves focus into the item list like onCommand does, but leaves the bottom panel
            // unchanged until the item list reports a move.
            case 16:
            case 32:
            case 16384:
               if(this.equipmentList.isFocused()) {
                  this.equipmentList.setFocused(false);
                  this.detailView.setFocused(true);
               }
               break keys;
            // Key 64 steps back: from the item list it refocuses the category list and resets the
            // bottom panel; from the category list it closes the screen.
            case 64:
               if(this.detailView.isFocused()) {
                  this.detailView.setFocused(false);
                  this.equipmentList.setFocused(true);
                  this.actionBar.setEquipment(Equipment.instance);
                  break keys;
               }
               this.markClosed();
               break keys;
            default:
               break keys;
            }
            // Only up reaches this point; every other key leaves through break keys.
            if(this.equipmentList.isFocused()) {
               this.equipmentList.moveUp();
               break;
            }
            this.detailView.moveUp();
            break;
         default:
            break;
         }
      }

      return false;
   }

   /**
    * Overridden with an empty body, so this screen paints no background of its own.
    */
   public final void paintBackground(OffsetGraphics graphics) {
   }
}
