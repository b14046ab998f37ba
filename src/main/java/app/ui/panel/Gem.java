package app.ui.panel;

public class Gem {
}
