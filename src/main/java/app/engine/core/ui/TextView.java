package app.engine.core.ui;

public class TextView extends Widget {
}
