package app.engine.core.ui;

public class TextLabel extends TextView {
}
