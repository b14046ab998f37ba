package dkii.level;

public class BattleScreen extends dkii.ui.BaseScreen {
}
