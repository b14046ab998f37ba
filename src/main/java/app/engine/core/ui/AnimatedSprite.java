package app.engine.core.ui;

public class AnimatedSprite extends Sprite {
}
