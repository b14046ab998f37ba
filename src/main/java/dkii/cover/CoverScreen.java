package dkii.cover;

import app.graphics.GameLoop;
import app.graphics.OffsetGraphics;
import app.engine.core.ui.ImageWidget;
import app.engine.core.ui.Panel;
import game.render.ResourceCache;
import game.GameScreen;
import game.LoadingScene;
import game.NewGameScreen;

import dkii.ui.CreditsScreen;
import dkii.ui.ExitConfirmScreen;
import dkii.ui.TwoStepExitScreen;
import dkii.ui.HelpScreen;
import dkii.ui.SizeOptionScreen;

import javax.microedition.lcdui.Image;

/** Screen shown when the game starts. */
public final class CoverScreen extends Panel implements GameScreen {
    /** Glyph indices of the word shown for each menu entry. */
    private static final byte[][] frameIndexes = {new byte[]{0, 1, 2, 3}, new byte[]{2, 3, 4, 5}, new byte[]{2, 3, 6, 7},
        new byte[]{12, 13, 14, 15}, new byte[]{2, 3, 10, 11}, new byte[]{2, 3, 8, 9},};

    /**
     * Frame counter used to blink the any-key prompt.
     */
    private int tick;

    /** Background image. */
    private Image background;

    /** Label for the prompt that shows the key to continue on. */
    private ImageWidget anyKeyPrompt;

    /** Row that shows the word of the selected menu entry. */
    private CoverWordRow wordRow;

    /** Arrow on the left of the word row. */
    private CoverArrow leftArrow;

    /** Arrow on the right of the word row. */
    private CoverArrow rightArrow;

    /** Selected menu entry. */
    private int selected;

    /** First animation. */
    private ImageWidget effectA;

    /** Second animation. */
    private ImageWidget effectB;

    /** Frame of the animation. */
    private int effectFrame;

    /** Sequence of frames for the animation. */
    private final int[] effectFrames = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};

    /**
     * Drops the widgets and images built in onEnter so they can be released while another panel is
     * shown; onEnter rebuilds them all.
     */
    protected final void onExit(Panel parent) {
        super.onExit(parent);

        // Remove all child widgets.
        this.clearWidgets();

        background = null;
        anyKeyPrompt = null;

        wordRow = null;
        leftArrow = null;
        rightArrow = null;

        // Recommend to the garbage collector that the used memory should be released.
        System.gc();
    }

    /**
     * Everything is rebuilt each time the screen is shown; selected is kept, so the word row
     * reopens on the last entry.
     */
    protected final void onEnter(Panel parent) {
        super.onEnter(parent);

        // Load all assets and generate the widgets needed.
        background = ResourceCache.getImage("FM.png");

        anyKeyPrompt = new ImageWidget(ResourceCache.getImage("anykey.png"));

        add(anyKeyPrompt);

        // The prompt and the word row share one anchor, half the width across and 24 pixels above
        // the bottom, so the row takes the prompt's place.
        int anchorX = GameLoop.getInstance().getWidth() >> 1;
        int anchorY = GameLoop.getInstance().getHeight() - 24;

        anyKeyPrompt.setPosition(anchorX, anchorY);
        anyKeyPrompt.setAnchor(3);

        // The row and arrows are created here but only added as children after the first key
        // press.
        wordRow = new CoverWordRow(frameIndexes[selected]);
        wordRow.setPosition(anchorX, anchorY);

        leftArrow = new CoverArrow(0);
        // The arrows sit 48 pixels either side of the row center, outside the 68 pixel wide word.
        leftArrow.setPosition(anchorX - 48, anchorY);

        rightArrow = new CoverArrow(2);
        rightArrow.setPosition(anchorX + 48, anchorY);

        // Generate the effect animations.
        effectA = new ImageWidget(ResourceCache.getImage("cover_effect.img"), 0, 0, 61, 32, 45, 197);

        effectA.setLayer(2);

        add(effectA);

        effectB = new ImageWidget(ResourceCache.getImage("cover_effect.img"), 0, 0, 61, 32, 130, 197);

        add(effectB);
    }

    /**
     * Selects a menu entry.
     *
     * @param index Entry index.
     */
    private void selectEntry(int index) {
        selected = index;

        wordRow.setLetters(frameIndexes[selected]);
    }

    /**
     * The prompt's parent becomes null after the first key press, so this black bar marks that the
     * menu is up.
     */
    protected final void paintBackground(OffsetGraphics g) {
        // Background image.
        g.drawImage(background, 0, 0, 0);

        // Black rectangle on the background once the anykey label has been removed.
        if (anyKeyPrompt.getParent() == null) {
            g.setColor(0x000000);
            g.fillRect(0, GameLoop.getInstance().getHeight() - 36, GameLoop.getInstance().getWidth(), 24);
        }
    }

    public final void update() {
        // Children first, so the prompt leaves once it has been deactivated.
        super.update();

        // Change the frames of the animations.
        effectB.setSourceOffset(0, effectFrames[effectFrame] << 5);

        effectA.setSourceOffset(0, effectFrames[effectFrame] << 5);

        // Switch to the next animation frame.
        if (effectFrame < effectFrames.length - 1) {
            ++effectFrame;
        } else {
            effectFrame = 0;
        }

        // Only while the prompt is still attached: it toggles every fifth frame, as tick runs from
        // 0 to 4.
        if (anyKeyPrompt.getParent() != null) {
            if (tick < 4) {
                ++tick;
            } else {
                tick = 0;

                // Hide or show the label to announce that the player can continue.
                anyKeyPrompt.setVisible(!anyKeyPrompt.isVisible());
            }
        }
    }

    public final boolean handleKey(int type, int code) {
        switch (type) {
            case 1:
                // The first key press removes the prompt and shows the menu widgets.
                if (anyKeyPrompt.getParent() != null) {
                    anyKeyPrompt.setActive(false);

                    add(wordRow);

                    add(leftArrow);
                    add(rightArrow);

                    break;
                }

                switch (code) {
                    case 4:
                    case 8192:

                        // Wraps from the first entry to the last, so the index always stays within
                        // frameIndexes.
                        if (selected > 0) {
                            selectEntry(selected - 1);
                        } else {
                            selectEntry(frameIndexes.length - 1);
                        }

                        leftArrow.highlight();
                        break;

                    case 8:
                    case 32768:
                        // Wraps from the last entry back to 0.
                        if (selected < frameIndexes.length - 1) {
                            selectEntry(selected + 1);
                        } else {
                            selectEntry(0);
                        }

                        rightArrow.highlight();
                        break;

                    case 16:
                    case 32:
                    case 16384:
                        // Act based on the selected option.
                        switch (selected) {
                            case 0: {
                                getGame().setScene(new LoadingScene(new NewGameScreen()));
                                break;
                            }

                            case 1: {
                                getRoot().add(new HelpScreen());
                                break;
                            }

                            case 2: {
                                getRoot().add(new CreditsScreen());
                                break;
                            }

                            case 3: {
                                getRoot().add(new ExitConfirmScreen());
                                break;
                            }

                            case 4: {
                                getRoot().add(new SizeOptionScreen());
                                break;
                            }

                            case 5: {
                                getRoot().add(new TwoStepExitScreen());
                                break;
                            }
                        }
                        break;
                }
        }

        // Every key, handled or not, is also passed to the panel.
        return super.handleKey(type, code);
    }
}
