package dkii.ui;

import dkii.engine.Engine;
import game.equipment.Equipment;
import game.equipment.GameData;
import game.equipment.Tables;
import dkii.equipment.view.SaveSlotView;
import game.render.MathUtil;
import app.engine.core.ui.Panel;
import app.graphics.GameLoop;

public final class LoadGameScreen extends BaseScreen {
    private SaveSlotView slotView;
    private Tables beforeState, afterState;
    private Equipment item;

    public LoadGameScreen(Equipment item) {
        this.item = item;
        setBounds(0, 0, GameLoop.getInstance().getWidth(), GameLoop.getInstance().getHeight());
    }

    // Canvas initializer
    protected final void onEnter(Panel panel) {
        // Call base
        super.onEnter(panel);

        // Add panel
        add(new Border(22, 66, getWidth() - 44, getHeight() - 66 - 15));

        // Store original
        beforeState = GameData.getPlayer().copyStats();

        // temp keeps the saved values, because item is overwritten on the next step. Together
        // these three steps swap the contents of item and the matching in-game equipment.
        final Equipment temp = new Equipment(item);

        // Find the matching equipment in game
        final Equipment inGame = GameData.getEquipItem(item.getType());

        // Copy before storing
        item.copyFrom(inGame);

        // Intermediate store
        inGame.copyFrom(temp);

        // Apply changes
        GameData.getPlayer().refreshStats();

        // Save new state
        afterState = GameData.getPlayer().copyStats();

        // Set checkpoint
        if (Engine.getInstance() != null) {
            // The checkpoint is set to the larger of the current checkpoint X and Y, then saved.
            // This is skipped when no engine instance exists.
            Engine.getInstance().setCheckpoint(
                    MathUtil.max(Engine.getInstance().getCheckpointX(), Engine.getInstance().getCheckpointY())
            );
            Engine.getInstance().save();
        }

        // Add slot view
        add(slotView = new SaveSlotView(beforeState, afterState));
        slotView.setPosition(30, 74);

        // Set soft key titles
        setTitles("OK", null);
    }

    public final boolean onKeyPressed(int type, int keyCode) {
        // In state 1 every system key is consumed here. The confirm keys close the screen, and no
        // system key reaches the base handler.
        if (getState() == 1) {
            switch (type) {
                // System key pressed
                case 1: {
                    switch (keyCode) {
                        case 16:
                        case 32:
                        case 16384: {
                            markClosed();
                            return false;
                        }
                        default:
                            return false;
                    }
                }
            }
        }

        return super.onKeyPressed(type, keyCode);
    }
}
