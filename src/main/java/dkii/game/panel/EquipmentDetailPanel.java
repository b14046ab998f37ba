package dkii.game.panel;

public class EquipmentDetailPanel extends app.engine.core.ui.Panel {
}
