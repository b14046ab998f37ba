package app.engine.core.ui;

public class Sprite extends Widget {
}
