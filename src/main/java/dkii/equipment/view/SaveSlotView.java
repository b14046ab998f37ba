package dkii.equipment.view;

public class SaveSlotView extends app.engine.core.ui.Panel {
}
