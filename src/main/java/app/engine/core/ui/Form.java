package app.engine.core.ui;

public class Form extends Panel {
}
