package game;

public class LoadingScene extends app.engine.core.ui.Scene {
}
