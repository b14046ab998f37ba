package app.engine.core.ui;

public class Scene extends Panel {
}
