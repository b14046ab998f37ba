package dkii.level;

public class MainScreen extends dkii.ui.BaseScreen {
}
