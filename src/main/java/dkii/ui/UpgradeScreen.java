/*
 * A skill screen. A 3 by 3 grid plus one extra slot shows ten skills from GameData, a side panel
 * shows the four hotkey skills, and a preview below shows the skill under the cursor. Direction
 * keys move a corner cursor between slots through selectSlot. Confirm opens a SkillActionMenu
 * whose option list follows the skill's level, whether it is active and whether it has a key.
 * onCommand handles command strings, some matching those options, by refreshing hotkey rows and
 * skill points from GameData, and since all widgets are built in onEnter, key handling needs
 * onEnter to have run.
 */
package dkii.ui;

import game.equipment.GameData;
import dkii.core.item.ItemPreview;
import dkii.core.item.ItemSlot;
import dkii.core.item.StatusBar;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.Panel;
import app.graphics.GameLoop;

public final class UpgradeScreen extends BaseScreen {
    /**
     * Option lists for SkillActionMenu. Index 0 is for skills of level 0 or below, 1 for learned
     * inactive skills, 2 for active skills with key -1 and 3 for active skills with a key. Lists 2
     * and 3 hold four options; the others hold three.
     */
    private static final String[][] menuOptions = new String[][] { { "Chi tiết", "Học", "Trở lại" }, { "Chi tiết", "Nâng cấp", "Trở lại" }, { "Gán phím", "Chi tiết", "Nâng cấp", "Trở lại" }, { "Dỡ bỏ", "Chi tiết", "Nâng cấp", "Trở lại" } };

    /**
     * Slot centres. Slots 0 to 8 form columns at x 28, 60 and 92 and rows at y 28, 58 and 88, with
     * slot = column * 3 + row. Slot 9 sits below the middle column at (60, 118). Example: slot 5
     * is column 1, row 2, at (60, 88).
     */
    private static final int[][] positions = new int[][] { { 28, 28 }, { 28, 58 }, { 28, 88 }, { 60, 28 }, { 60, 58 }, { 60, 88 }, { 92, 28 }, { 92, 58 }, {
            92, 88 }, { 60, 118 } };

    /**
     * Centre y of each hotkey row in the side panel, one per hotkey 0 to 3.
     */
    private static final int[] keyPresetY = new int[] { 40, 70, 100, 130 };

    private Border panelTop;

    private Border panelBottom;

    private Border panelSide;

    private Panel mainBoard;

    private Panel sideBoard;

    private SelectionCorners cursor;

    /**
     * Index into slots and positions, from 0 to 9. It starts at 0, which puts the cursor on the
     * first slot in onEnter and matches the preview of skill 0.
     */
    private int selectedSlot;

    private ItemSlot[] slots;

    private ItemPreview header;

    /**
     * After any refresh, row i shows GameData.getHotkeySkill(i).
     */
    private ItemSlot[] rows;

    /**
     * Shows the player's skill points; only the learn and upgrade commands refresh it.
     */
    private StatusBar footer;

    public UpgradeScreen() {
        setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
        setTitles("OK", "Trở lại");
    }

    public final void onEnter(Panel parent) {
        super.onEnter(parent);
        // Side width = screen width - 44 - top width, and bottom height = screen height - 80 - top
        // height; the bottom panel is screen width - 44 wide. Example: a 120-wide top panel on a
        // 240-wide screen leaves a side panel 76 wide.
        this.add(this.panelTop = new Border(22, 66, 120, 160));
        this.add(this.panelSide = new Border(this.panelTop.getRight(), this.panelTop.getTop(), this.getWidth() - 44 - this.panelTop.getWidth(), this.panelTop.getHeight()));
        this.add(this.panelBottom = new Border(22, this.panelTop.getBottom(), this.getWidth() - 44, this.getHeight() - 64 - 16 - this.panelTop.getHeight()));
        // Slots, footer and cursor sit in mainBoard-local coordinates. That is why the menu
        // position in onKeyPressed adds mainBoard's origin.
        this.add(this.mainBoard = new Panel(this.panelTop.getX(), this.panelTop.getY(), this.panelTop.getWidth(), this.panelTop.getHeight()));
        this.add(this.sideBoard = new Panel(this.panelSide.getX(), this.panelSide.getY(), this.panelSide.getWidth(), this.panelSide.getHeight()));
        this.add(this.header = new ItemPreview(GameData.getSkill(0)));
        this.header.setPosition(this.panelBottom.getX() + 8, this.panelBottom.getY() + 8);
        this.slots = new ItemSlot[10];
        for (int i = 0; i < this.slots.length; ++i) {
            this.mainBoard.add(this.slots[i] = new ItemSlot(GameData.getSkill(i)));
            // Each slot is shifted 10 pixels up and left of its listed point.
            this.slots[i].setPosition(UpgradeScreen.positions[i][0] - 10, UpgradeScreen.positions[i][1] - 10);
        }
        this.mainBoard.add(this.footer = new StatusBar(GameData.getPlayer().getSkillPoints()));
        this.footer.setPosition(8, this.mainBoard.getHeight() - 24);
        this.rows = new ItemSlot[4];
        for (int i = 0; i < this.rows.length; ++i) {
            this.rows[i] = new ItemSlot(GameData.getHotkeySkill(i));
            this.rows[i].setPosition(40, UpgradeScreen.keyPresetY[i] - 10);
            this.sideBoard.add(this.rows[i]);
        }
        this.sideBoard.add(new TitleLabel(this.sideBoard.getWidth() >> 1, 10));
        this.sideBoard.add(new IconGrid(6, 33));
        // The cursor box is 24 by 24 and starts 2 pixels up and left of the selected slot, the
        // same offset selectSlot uses.
        this.mainBoard.add(this.cursor = new SelectionCorners(this.slots[this.selectedSlot].getX() - 2, this.slots[this.selectedSlot].getY() - 2, 24, 24));
    }

    /**
     * Matches the exact command text. Each of the four key commands refreshes one hotkey row, rows
     * 0 to 3 in order. The remove command refreshes all four rows. Learn or upgrade refreshes the
     * footer and all rows. Any other text changes nothing.
     */
    public final void onCommand(ActionHandler handler, String command) {
        if (command.equals("Phím 9")) {
            this.rows[0].setSkill(GameData.getHotkeySkill(0));
        } else if (command.equals("Phím #")) {
            this.rows[1].setSkill(GameData.getHotkeySkill(1));
        } else if (command.equals("Phím 0")) {
            this.rows[2].setSkill(GameData.getHotkeySkill(2));
        } else if (command.equals("Phím *")) {
            this.rows[3].setSkill(GameData.getHotkeySkill(3));
        } else if (command.equals("Dỡ bỏ")) {
            for (int i = 0; i < this.rows.length; ++i) {
                this.rows[i].setSkill(GameData.getHotkeySkill(i));
            }
        } else if (command.equals("Học") || command.equals("Nâng cấp")) {
            this.footer.setValue(GameData.getPlayer().getSkillPoints());
            for (int i = 0; i < this.rows.length; ++i) {
                this.rows[i].setSkill(GameData.getHotkeySkill(i));
            }
        }
    }

    /**
     * Moves the cursor, adds a sparkle to the cursor's parent panel and points the preview at the
     * new skill. Callers here pass only 0 to 9.
     */
    private void selectSlot(int slot) {
        this.selectedSlot = slot;
        this.cursor.setPosition(this.slots[this.selectedSlot].getX() - 2, this.slots[this.selectedSlot].getY() - 2);
        this.cursor.getParent().add(new SparkleEffect(this.cursor));
        this.header.setSkill(GameData.getSkill(slot));
    }

    /**
     * Keys are handled only in state 1. Handled keys return false at once, and all other keys and
     * states fall through to the base class.
     */
    public final boolean onKeyPressed(int type, int keyCode) {
        if (this.getState() == 1) {
            switch (type) {
            case 1:
                switch (keyCode) {
                // Up: slot 9 goes to slot 5, the bottom of the middle column. Any other slot moves
                // one row up unless it is already in the top row (slot % 3 == 0).
                case 1:
                case 2048: {
                    if (this.selectedSlot == 9) {
                        this.selectSlot(5);
                    } else if (this.selectedSlot % 3 > 0) {
                        this.selectSlot(this.selectedSlot - 1);
                    }
                    return false;
                }
                case 2:
                // Down: slots 2, 5 and 8 in the bottom row go to slot 9, other grid slots move one
                // row down, and slot 9 stays where it is.
                case 131072: {
                    if (this.selectedSlot == 9) {
                        return false;
                    }
                    if (this.selectedSlot != 2 && this.selectedSlot != 5 && this.selectedSlot != 8) {
                        if (this.selectedSlot % 3 < 2) {
                            this.selectSlot(this.selectedSlot + 1);
                        }
                        return false;
                    }
                    this.selectSlot(9);
                    return false;
                }
                case 4:
                // Left: slot 9 goes to slot 2, the bottom of the left column. Otherwise the cursor
                // moves one column left (minus 3) unless it is in the left column. Example: slot 4
                // goes to slot 1.
                case 8192: {
                    if (this.selectedSlot == 9) {
                        this.selectSlot(2);
                    } else if (this.selectedSlot >= 3) {
                        this.selectSlot(this.selectedSlot - 3);
                    }
                    return false;
                }
                case 8:
                // Right: slot 9 goes to slot 8. Otherwise the cursor moves plus 3 unless it is in
                // the right column (slot 6 or above).
                case 32768: {
                    if (this.selectedSlot == 9) {
                        this.selectSlot(8);
                    } else if (this.selectedSlot < 6) {
                        this.selectSlot(this.selectedSlot + 3);
                    }
                    return false;
                }
                case 16:
                case 32:
                // Confirm picks the option list from the skill's state. It opens the menu at the
                // cursor, converted to screen coordinates by adding mainBoard's origin.
                case 16384: {
                    if (GameData.getSkill(this.selectedSlot).getLevel() <= 0) {
                        this.getRoot().add(new SkillActionMenu(this, UpgradeScreen.menuOptions[0], this.cursor.getX() + this.mainBoard.getX(), this.cursor.getY() + this.mainBoard.getY(),
                                GameData.getSkill(selectedSlot)));
                    } else if (this.slots[this.selectedSlot].getSkill().isActive()) {
                        if (this.slots[this.selectedSlot].getSkill().getKey() == -1) {
                            this.getRoot().add(new SkillActionMenu(this, UpgradeScreen.menuOptions[2], this.cursor.getX() + this.mainBoard.getX(), this.cursor.getY() + this.mainBoard.getY(),
                                    GameData.getSkill(selectedSlot)));
                        } else {
                            this.getRoot().add(new SkillActionMenu(this, UpgradeScreen.menuOptions[3], this.cursor.getX() + this.mainBoard.getX(), this.cursor.getY() + this.mainBoard.getY(),
                                    GameData.getSkill(selectedSlot)));
                        }
                    } else {
                        this.getRoot().add(new SkillActionMenu(this, UpgradeScreen.menuOptions[1], this.cursor.getX() + this.mainBoard.getX(), this.cursor.getY() + this.mainBoard.getY(),
                                GameData.getSkill(selectedSlot)));
                    }
                    return false;
                }
                // Key 64 closes the screen instead of passing to the base class.
                case 64: {
                    this.markClosed();
                    return false;
                }
                }
                break;
            }
        }
        return super.onKeyPressed(type, keyCode);
    }
}
