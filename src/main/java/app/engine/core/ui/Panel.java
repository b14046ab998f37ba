package app.engine.core.ui;

public class Panel extends Widget {
}
