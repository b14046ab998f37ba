package dkii.game.status;

public class LevelWidget extends app.engine.core.ui.Panel {
}
