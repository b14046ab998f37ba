package game;

public class SplashScene extends app.engine.core.ui.Scene {
}
