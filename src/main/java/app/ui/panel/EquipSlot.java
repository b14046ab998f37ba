package app.ui.panel;

public class EquipSlot extends app.engine.core.ui.Panel {
}
