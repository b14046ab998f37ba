package dkii.map.stage;

public class LevelScreen extends dkii.ui.BaseScreen {
}
