package dkii.ui;

public class TitleLabel extends app.engine.core.ui.Panel {
}
