package dkii.town;

public class TownScene extends dkii.ui.BaseScreen {
}
