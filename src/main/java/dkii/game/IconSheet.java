package dkii.game;

public class IconSheet extends app.engine.core.ui.Panel {
}
