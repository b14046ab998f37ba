package dkii.ui;

public class BagScreen extends dkii.ui.BaseScreen {
}
