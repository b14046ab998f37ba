package app.engine.core.ui;

public class TextButton extends Widget {
}
