package dkii.level;

public class IntroScreen extends dkii.ui.BaseScreen {
}
