package dkii.ui;

public class MessageBox extends dkii.ui.BaseScreen {
}
