package dkii.core.item;

public class ItemPreview extends app.engine.core.ui.Panel {
}
