package dkii.game.widget;

public class TextLabel extends app.engine.core.ui.TextView {
}
