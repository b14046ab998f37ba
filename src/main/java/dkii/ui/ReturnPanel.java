/*
 * Shows a DialogBox for the given Cursor inside a bordered panel at 22, 66. The box starts at 30,
 * 74 and is 16 smaller in each dimension, which leaves an 8-pixel margin on every side.
 */
package dkii.ui;

import app.engine.core.ui.Panel;
import app.graphics.GameLoop;
import game.equipment.Cursor;
import dkii.equipment.dialog.DialogBox;

public final class ReturnPanel extends BaseScreen {
    private Cursor skill;
    private Border panel;

    public ReturnPanel(Cursor skill) {
        this.skill = skill;
        setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
    }

    public final void onEnter(Panel panel) {
        // Call base
        super.onEnter(panel);

        // Add panel
        add(this.panel = new Border(22, 66, getWidth() - 44, getHeight() - 66 - 15));

        // Add item list
        add(new DialogBox(skill,
                // x
                30,

                // y
                74,

                // width
                this.panel.getWidth() - 16,

                // height
                this.panel.getHeight() - 16));

        // Set titles
        setTitles(null, "Trở lại");
    }

    /**
     * Key type 1 with code 64 marks the panel closed; every key returns false and skips the base
     * handler.
     */
    public final boolean onKeyPressed(int type, int key) {
        if (type == 1 && key == 64) {
            markClosed();
        }
        return false;
    }
}
