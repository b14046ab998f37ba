package dkii.create;

import app.graphics.OffsetGraphics;
import app.engine.core.ui.AnimatedSprite;
import app.engine.core.ui.Panel;
import game.equipment.GameData;
import game.render.Animation;
import game.render.MathUtil;
import game.render.ResourceCache;

import javax.microedition.lcdui.Image;

/** Statue slot shown in the center of the statue selection screen. */
public final class StatueSlot extends Panel {
    /** Statue index, from 0 to 2. */
    private int statueIndex;

    /** Sprite shown while the statue is selected. */
    private AnimatedSprite idleModel;

    /** Animated model of the statue. */
    private AnimatedSprite activeModel;

    /** Effect animation drawn over the model. */
    private Animation effect;

    /** Owning selection screen. */
    private CreateScreen screen;

    /** Horizontal center in the ellipse which the widget moves along. */
    private int baseX;

    /** Vertical center in the ellipse which the widget moves along. */
    private int baseY;

    /** Current angle position in the slot layout. */
    private int currentPos;

    /** Target angle position in the slot layout. */
    private int targetPos;

    /** Requested pose for the effect animation. */
    private int pose;

    /** Picture of the statue. */
    private Image statueImage;

    public StatueSlot(CreateScreen screen, int index, int x, int y, int pos) {
        // Setup initial values.
        statueIndex = index;
        this.screen = screen;

        idleModel = new AnimatedSprite(ResourceCache.getAnimation("GHHOY.xma"));
        idleModel.setSpeed(2);

        add(idleModel);

        activeModel = new AnimatedSprite(ResourceCache.getAnimation(CreateScreen.modelFiles[index]));
        activeModel.getAnimation().load();

        baseX = 120;
        baseY = 124;

        // Configure the position.
        currentPos = pos;
        targetPos = currentPos;

        // Places the slot on an ellipse 80 wide and 16 high in radius around (120, 124); cos and
        // sin are scaled by 1024, hence the shift by 10. For example, pos 90 puts it straight
        // below the center at (120, 140).
        setPosition(120 + (80 * MathUtil.cos(currentPos) >> 10), 124 + (16 * MathUtil.sin(currentPos) >> 10));

        // Configure whether the statue is visible or not.
        if (CreateScreen.getSelectedIndex(screen) == statueIndex) {
            idleModel.setVisible(true);
        } else {
            idleModel.setVisible(false);
        }

        // The picture file name is built from the index, so a statueN.img must exist for each
        // index.
        statueImage = ResourceCache.getImage("statue" + index + ".img");

        // Load special effect.
        effect = ResourceCache.getAnimation(CreateScreen.getAnimFiles()[statueIndex]);

        effect.load();

        // Get the pose for the effect.
        pose = GameData.getStatueSlot(index, 0).getPose();
    }

    public final void update() {
        // Children first: the idle model and the rising sprites animate, and finished sprites leave.
        super.update();

        // While any slot is moving, the selected statue's details are hidden; they return only
        // when the moving slot reaches its target.
        if (currentPos != targetPos) {
            // Move the statue model along the ellipse.
            idleModel.setVisible(false);

            CreateScreen.getPhoto(screen).setVisible(false);

            CreateScreen.getStatueInfo(screen).setVisible(false);
            CreateScreen.getNameLabel(screen).setVisible(false);
            CreateScreen.getLevelLabel(screen).setVisible(false);
            CreateScreen.getDescLabel(screen).setVisible(false);

            CreateScreen.getDescLabel(screen).setEnabled(false);

            // Steps 20 units per frame and clamps at the target, so currentPos never overshoots
            // and the equality test ends the motion; one 120 turn takes 6 frames.
            if (currentPos > targetPos) {
                currentPos = MathUtil.max(currentPos - 20, targetPos);
            } else {
                currentPos = MathUtil.min(currentPos + 20, targetPos);
            }

            setPosition(baseX + (80 * MathUtil.cos(currentPos) >> 10), baseY + (16 * MathUtil.sin(currentPos) >> 10));
        } else {
            // Show the statue model if the slot is selected.
            if (CreateScreen.getSelectedIndex(screen) == statueIndex) {
                idleModel.setVisible(true);

                CreateScreen.getPhoto(screen).setVisible(true);

                CreateScreen.getStatueInfo(screen).setVisible(true);
                CreateScreen.getNameLabel(screen).setVisible(true);
                CreateScreen.getLevelLabel(screen).setVisible(true);
                CreateScreen.getDescLabel(screen).setVisible(true);

                CreateScreen.getDescLabel(screen).setEnabled(true);

                // Animate the statue form.
                activeModel.update();

                // A new rising sprite is added on every frame the slot is selected and at rest;
                // each removes itself when its animation ends.
                add(new RisingSprite(MathUtil.randomBetween(-24, 24), -MathUtil.randomBelow(24), statueIndex));
            }
        }
    }

    public final void render(OffsetGraphics g) {
        super.render(g);

        // The live model and effect are drawn only for the selected slot at rest; otherwise the
        // still picture is drawn.
        if (currentPos == targetPos && CreateScreen.getSelectedIndex(screen) == statueIndex) {
            // Paint selected slot contents.
            activeModel.setPosition(getX(), getY());

            activeModel.paint(g);

            // The sequence frame indexes spriteOffsets, so each statue's table needs one row per
            // frame of its model animation.
            int frame = activeModel.getAnimation().getSequenceFrame(0, activeModel.getFrameIndex());

            effect.draw(g, pose, CreateScreen.getSpriteOffsets()[statueIndex][frame][2], getX() + CreateScreen.getSpriteOffsets()[statueIndex][frame][0],
                getY() + CreateScreen.getSpriteOffsets()[statueIndex][frame][1], 0);
        } else {
            // Paint the statue picture.
            g.drawImage(statueImage, getX() - CreateScreen.getStatueOffsets()[statueIndex][0],
                getY() - CreateScreen.getStatueOffsets()[statueIndex][1], 0);
        }
    }

    static int getCurrentPos(StatueSlot slot) {
        return slot.currentPos;
    }

    static int getTargetPos(StatueSlot slot) {
        return slot.targetPos;
    }

    /**
     * Only the target changes; update then moves currentPos to it over the next frames.
     */
    static int setTargetPos(StatueSlot slot, int pos) {
        slot.targetPos = pos;
        return pos;
    }
}
