/*
 * A BaseScreen subclass that adds nothing; NpcDialogWindow builds on it.
 */
package dkii.shop;

import dkii.ui.BaseScreen;

public class PlainWindow extends BaseScreen
{
}
