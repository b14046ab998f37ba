package dkii.game.status;

public class StatWidget extends app.engine.core.ui.Panel {
}
