package dkii.ui;

public class AchievementScreen extends dkii.ui.BaseScreen {
}
