package app.ui.panel;

public class ImageSlot extends app.engine.core.ui.Panel {
}
