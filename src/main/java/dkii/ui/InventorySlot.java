package dkii.ui;

public class InventorySlot extends app.engine.core.ui.Panel {
}
