/*
 * Lays out a vertical list of text buttons inside a box and reports choices to an owning
 * BaseScreen through onSelect and onSelectionChanged. While the owner is in state 1, key code 64
 * closes a focused, selectable menu. paint draws the optional border, then a highlight bar and
 * corner cursor on the selected button.
 */
package dkii.ui;

import app.engine.core.ui.ActionHandler;
import app.engine.core.ui.TextButton;
import app.graphics.OffsetGraphics;

public class ChoiceMenu extends ActionHandler {
    private TextButton[] items;

    private BaseScreen owner;

    /**
     * Only tested for null in paint, which draws through the static Border.drawBorder at the
     * menu's current position rather than through this instance.
     */
    private Border background;

    private SelectionCorners cursor;

    private boolean selectable = true;

    public ChoiceMenu(BaseScreen owner, String[] items, int width, int height) {
        this(owner, items, 0, 0, width, height);
    }

    public ChoiceMenu(BaseScreen owner, String[] items, int x, int y, int width, int height, boolean border) {
        setBounds(x, y, width, height);

        this.owner = owner;

        // Set location for items
        final int centerX = width >> 1;
        // Splits the height into items.length + 1 equal gaps so buttons sit at (i + 1) * deltaY,
        // e.g. height 100 with three items gives deltaY 25 and buttons at 25, 50 and 75. items
        // must not be empty, since the cursor is placed from items[0].
        final int deltaY = height / (items.length + 1);

        // Add panel
        if (border)
            background = new Border(0, 0, width, height);

        // Add items
        this.items = new TextButton[items.length];

        for (int i = 0; i < items.length; ++i) {
            this.items[i] = new TextButton(items[i]);
            this.items[i].setPosition(centerX, (i + 1) * deltaY);
            this.items[i].setAnchor(3);
            this.items[i].setNormalColor(0xAB5102);
            this.items[i].setFocusColor(0xF7E4BF);

            add(this.items[i]);
        }

        // Add cursor
        cursor = new SelectionCorners(10, this.items[0].getY() - 12, width - 20, 24);
    }

    public ChoiceMenu(BaseScreen owner, String[] items, int x, int y, int width, int height) {
        this(owner, items, x, y, width, height, true);
    }

    public final BaseScreen getOwner() {
        return owner;
    }

    public final TextButton getItem(int i) {
        return items[i];
    }

    protected void onSelect(String actionCommand) {
        owner.onCommand(this, actionCommand);
    }

    protected final void onSelectionChanged(int previous, int index) {
        owner.onFocus(this, index);
    }

    public boolean onKeyPressed(int type, int keyCode) {
        if (owner.getState() == 1) {
            switch (type) {
                case 1: {
                    switch (keyCode) {
                        case 64: {
                            if (isFocused() && selectable) {
                                close();
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }

        return super.onKeyPressed(type, keyCode);
    }

    /**
     * Hiding the menu, disabling it and removing its focus together stop it from drawing or taking
     * any further input; the menu then leaves its parent.
     */
    public final void close() {
        setVisible(false);
        setEnabled(false);
        setFocused(false);
        setActive(false);
    }

    public final void setSelectable(boolean b) {
        selectable = b;
    }

    public final void paint(OffsetGraphics g) {
        final int x = getX(), y = getY();

        // Paint border
        if (background != null)
            Border.drawBorder(g, x, y, getWidth(), getHeight());

        // Paint cursor
        if (isFocused()) {
            g.setColor(0x640000);
            // Button coordinates are relative to the menu, hence the added x and y. The bar spans
            // 10 pixels either side of the button's y, and the 24-high cursor starts 12 above it,
            // so its corners sit 2 pixels outside the bar.
            g.fillRect(x + 12, y + items[getSelectedIndex()].getY() - 10, getWidth() - 24, 20);

            cursor.setPosition(x + 10, y + items[getSelectedIndex()].getY() - 12);
            cursor.paint(g);
        }
    }
}
