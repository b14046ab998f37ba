package app.ui.panel;

public class ItemCell extends app.engine.core.ui.Panel {
}
