package dkii.ui;

public class HelpScreen extends dkii.ui.BaseScreen {
}
