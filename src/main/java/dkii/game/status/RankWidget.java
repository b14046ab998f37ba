package dkii.game.status;

public class RankWidget extends app.engine.core.ui.Panel {
}
