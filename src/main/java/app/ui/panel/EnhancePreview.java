package app.ui.panel;

public class EnhancePreview extends app.engine.core.ui.Panel {
}
