package dkii.game.status;

public class InfoWidget extends app.engine.core.ui.Panel {
}
