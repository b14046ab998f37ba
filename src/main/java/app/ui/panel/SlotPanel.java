package app.ui.panel;

public class SlotPanel extends app.engine.core.ui.Panel {
}
