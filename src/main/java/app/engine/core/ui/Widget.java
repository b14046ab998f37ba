package app.engine.core.ui;

public class Widget {
}
