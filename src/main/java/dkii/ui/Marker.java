package dkii.ui;

public class Marker extends app.engine.core.ui.Panel {
}
