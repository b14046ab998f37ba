package dkii.equipment.dialog;

public class DialogBox extends app.engine.core.ui.Panel {
}
