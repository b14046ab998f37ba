package dkii.create;

import app.engine.core.ui.AnimatedSprite;
import game.render.MathUtil;
import game.render.ResourceCache;

/** Moving sprite that can be shown on the statue menu. */
public final class RisingSprite extends AnimatedSprite {
    /** Vertical speed. */
    private int drift;

    public RisingSprite(int x, int y, int statueIndex) {
        super(ResourceCache.getAnimation("HX.xma"));

        setPosition(x, y);
        // The statue index doubles as the animation speed, so each statue type gives its sprites a
        // different pace.
        setSpeed(statueIndex);

        // The rise speed is fixed per sprite for its whole life.
        drift = MathUtil.randomBetween(0, 4);
    }

    /** Updates the position of the sprite. */
    public final void update() {
        super.update();

        // Moves up by drift pixels each update; a drift of 0 leaves it still.
        moveBy(0, -drift);
    }

    /**
     * Without this, sprites added every frame by the slot would pile up.
     */
    protected final void onEnd() {
        // Remove the sprite once its animation ends.
        setActive(false);
    }
}
