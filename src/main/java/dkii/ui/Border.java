package dkii.ui;

public class Border extends app.engine.core.ui.Panel {
}
