package dkii.map.stage;

public class SpecialScreen extends dkii.ui.BaseScreen {
}
