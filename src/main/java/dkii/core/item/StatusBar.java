package dkii.core.item;

public class StatusBar extends app.engine.core.ui.Panel {
}
