/*
 * Runs a five-tab menu whose tabs appear as a row of icons chosen by the player's class. update
 * slides the bar and content up over four ticks in state 0, runs the base update in state 1, and
 * slides back down in state 2 before deactivating. In state 1, codes 4/8192 and 8/32768 cycle tabs
 * with wrap-around through selectTab. Codes 16, 32 and 16384 open the chosen tab's screen, and
 * code 64 closes the menu.
 */
package dkii.ui;

import app.engine.core.ui.Panel;
import app.engine.core.ui.ImageWidget;
import app.engine.core.ui.TextButton;
import app.engine.core.ui.Widget;
import app.graphics.GameLoop;
import game.equipment.Assets;
import game.equipment.GameData;
import game.equipment.Tables;

public final class TabbedMenu extends BaseScreen {
    private static final String[] tabNames = {"Nhân vật", "Hành trang", "Kỹ năng", "Thống kê", "Hệ thống Menu"};

    private int slideStep, selectedTab;

    private Border tabBar;

    private Panel content;

    private TextButton tabTitle;

    private SelectionCorners cursor;

    private ImageWidget[] tabIcons;

    /**
     * When set, the system-menu tab refuses to open and shows a notice instead.
     */
    private Widget parentScreen;

    /**
     * Handed on to OptionsMenu; the two-argument constructor always sets it to false.
     */
    private boolean inGame;

    private int initialTab = -1;

    // Default constructor
    public TabbedMenu(boolean inGame) {
        // Starts at y equal to the screen height with a height of 1, so the bar and content begin
        // off screen and only become visible as update moves them up.
        setBounds(0, GameLoop.getInstance().getHeight(), GameLoop.getInstance().getWidth(), 1);

        this.inGame = inGame;
    }

    /**
     * tab must be 0 to 4, as it indexes both tabNames and the icon row.
     */
    public TabbedMenu(Widget parent, int tab) {
        this(false);

        this.selectedTab = tab;
        this.parentScreen = parent;
        this.initialTab = tab;
    }

    public final void onEnter(Panel panel) {
        // Call base
        super.onEnter(panel);

        // Add tab bar

        add(tabBar = new Border(36, 0, getWidth() - 72, 32));

        // Add panel for the whole bar
        add(content = new Panel(36, 0, getWidth() - 72, 20));

        // Add tab icons
        final byte[] iconIndexes = Tables.iconIndexes[GameData.getPlayer().getClassIndex()];
        // Divides the width into length + 1 gaps and centres each 20-pixel icon on (i + 1) *
        // spacing; a 168-wide content area with five icons gives spacing 28 and icon x values 18,
        // 46, 74, 102 and 130. The class's icon row needs at least five entries, since tabs 0 to 4
        // index tabIcons.
        final int spacing = content.getWidth() / (iconIndexes.length + 1);

        tabIcons = new ImageWidget[iconIndexes.length];
        // Each icon is the 20-by-20 cell of the icon sheet starting at x = index * 20.
        for (int i = 0; i < tabIcons.length; ++i) {
            // Add icon
            content.add(tabIcons[i] = new ImageWidget(Assets.getInstance().icons, iconIndexes[i] * 20, 0,
                            20, 20, 0, 0));

            // Set position
            tabIcons[i].setPosition((i + 1) * spacing - 10, 0);
        }

        // Add selected tab
        content.add(cursor = new SelectionCorners(
                // x
                tabIcons[selectedTab].getX() - 2,

                // y
                tabIcons[selectedTab].getY() - 2,

                // width
                24,

                // height
                24));

        // Add text box to display tab name
        content.add(tabTitle = new TextButton(tabNames[selectedTab]));
        tabTitle.setPosition(content.getWidth() >> 1, 30);
        tabTitle.setNormalColor(0xAB5102);
        tabTitle.setFocusColor(0xF7E4BF);
        tabTitle.setAnchor(3);

        // Display the selected tab
        selectTab(selectedTab);
    }

    public final void onExit(Panel panel) {
        // Call base
        super.onExit(panel);
    }

    /**
     * Also called from onEnter for the starting tab; the 24-pixel cursor sits 2 pixels outside the
     * 20-pixel icon on each side.
     */
    private void selectTab(int index) {
        selectedTab = index;
        cursor.setPosition(tabIcons[selectedTab].getX() - 2, tabIcons[selectedTab].getY() - 2);
        tabTitle.setText(tabNames[selectedTab]);
        // A new SparkleEffect is added to the content panel on every selection, including the
        // first.
        cursor.getParent().add(new SparkleEffect(cursor));
    }

    public final void update() {
        switch (getState()) {
            // Open
            case 0: {
                // Slide in
                if (slideStep < 4) {
                    // Four steps move the bar 32 pixels and the content 44 pixels up; the close
                    // branch undoes them one step at a time.
                    ++slideStep;
                    tabBar.moveBy(0, -8);
                    content.moveBy(0, -11);
                }

                // Done
                else {
                    activate((byte) 1);
                    setTitles("OK", "Trở lại");
                }
                break;
            }

            case 1: {
                // The base update runs only in this state, not during either slide.
                super.update();
                break;
            }

            // Close
            case 2: {
                if (slideStep > 0) {
                    --slideStep;
                    tabBar.moveBy(0, 8);
                    content.moveBy(0, 11);
                } else {
                    // Once the slide-out has fully returned, the menu leaves.
                    setActive(false);
                }
                break;
            }
        }
    }

    public final boolean onKeyPressed(int type, int keyCode) {
        if (getState() == 1) {
            switch (type) {
                case 1: {
                    switch (keyCode) {
                        case 4:
                        case 8192: {
                            // Moving left from tab 0 wraps to tab 4, and the next branch wraps
                            // right from tab 4 to tab 0.
                            if (selectedTab > 0) {
                                selectTab(selectedTab - 1);
                            } else {
                                selectTab(tabNames.length - 1);
                            }
                            break;
                        }
                        case 8:
                        case 32768: {
                            if (selectedTab < tabNames.length - 1) {
                                selectTab(selectedTab + 1);
                            } else {
                                selectTab(0);
                            }
                            break;
                        }

                        case 16:
                        case 32:
                        case 16384: {
                            // Every tab closes this menu before adding its screen to the root,
                            // except the system menu when a parent screen is set.
                            switch (selectedTab) {
                                // Display character information
                                case 0: {
                                    markClosed();
                                    getRoot().add(new InventoryScreen());
                                    break;
                                }
                                // Inventory
                                case 1: {
                                    markClosed();
                                    getRoot().add(new BagScreen());
                                    break;
                                }
                                // Skill upgrade/setting menu
                                case 2: {
                                    markClosed();
                                    getRoot().add(new UpgradeScreen());
                                    break;
                                }
                                // Display statistics
                                case 3: {
                                    markClosed();
                                    getRoot().add(new ProfileMenu());
                                    break;
                                }
                                // Open options menu
                                case 4: {
                                    if (parentScreen == null) {
                                        markClosed();
                                        getRoot().add(new OptionsMenu(inGame));
                                    } else
                                        getRoot().add(new MessageBox("Bây giờ không thể vào trình đơn hệ thống"));

                                    break;
                                }
                            }
                            break;
                        }
                        case 64: {
                            markClosed();
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // Every key returns false and none is passed to the base handler.
        return false;
    }
}
