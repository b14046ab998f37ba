package dkii.core.item;

public class ItemSlot extends app.engine.core.ui.Panel {
}
