package app.engine.core.ui;

public class ActionHandler extends Panel {
}
