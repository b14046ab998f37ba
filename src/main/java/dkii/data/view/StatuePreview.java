package dkii.data.view;

public class StatuePreview extends app.engine.core.ui.Panel {
}
