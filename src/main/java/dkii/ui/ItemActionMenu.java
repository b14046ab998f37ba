/*
 * Pops up a list of actions for one piece of equipment, placed just right of and below the given
 * point and moved back onto the screen when it would overflow. Each selection string picks a
 * branch in onSelect. That branch checks gold, level, class or bag space against GameData, changes
 * the item and the shared game data, and reports the result by adding a MessageBox to the root.
 * Whatever was picked, the choice then goes to ChoiceMenu and the menu closes.
 */
package dkii.ui;

import app.graphics.DefaultFonts;
import app.graphics.GameLoop;
import game.render.MathUtil;
import app.engine.core.ui.Panel;
import app.engine.core.ui.Widget;
import game.equipment.Equipment;
import game.equipment.GameData;
import game.equipment.ItemTables;
import app.ui.sms.SmsScreen;

public final class ItemActionMenu extends ChoiceMenu {
	private Equipment item;

	public ItemActionMenu(BaseScreen owner, String[] actions, int x, int y, Equipment item) {
		// The menu is offset 11 pixels from the point. Its height is one font line plus one pixel
		// per action, plus 32: four actions with a 12-pixel font give 4*13+32 = 84.
		super(owner, actions, x + 11, y + 11, 64, actions.length * (DefaultFonts.font.getHeight() + 1) + 32);
		this.item = item;
	}

	public final void onEnter(Panel prev) {
		super.onEnter(prev);
		// If the menu would reach past the right edge, it flips to the left of the point; the next
		// line does the same upward against the bottom edge.
		if (getX() >= GameLoop.getInstance().getWidth() - getWidth()) moveBy(-getWidth(), 0);
		if (getY() >= GameLoop.getInstance().getHeight() - getHeight()) moveBy(0, -getHeight());
	}

	protected final void onSelect(String selection) {
		if (selection.equals("查看")) {
			getRoot().add(new ItemDetailScreen(item));
		} else if (selection.equals("装备")) {
			byte part = item.getClassId();
			byte level = item.getLevel();
			// The equip check compares the hero's profession with the item's class, so an item
			// of another class is refused.
			if (GameData.getPlayer().getClassIndex() != part) {
				getRoot().add(new MessageBox(
						ItemTables.classes[GameData.getPlayer().getClassIndex()].name + "不能装备" + item.getName()));
			} else if (level > GameData.getPlayer().getLevel()) {
				getRoot().add(new MessageBox("装备" + item.getName() + "需要" + level + "级"));
			} else {
				getRoot().add(new LoadGameScreen(item));
			}
		}else if (selection.equals("丢弃")) {
			item.clear();
		} else if (selection.equals("放入")) {
			// The item is cleared only when storing or taking it succeeds, so a full store or bag
			// leaves it where it was.
			if (GameData.storeItem(item)) item.clear();
		} else if (selection.equals("取出")) {
			if (GameData.addToBag(item)) item.clear();
		}else if (selection.equals("卖出")) {
				GameData.addGold(item.getQuarterValue());
				getRoot().add(new MessageBox("出售了" + item.getName()));
				item.clear();
				GameData.refreshBag();
		} else if (selection.equals("强化")) {
			if (item.getUpgradeLevel() < Equipment.upgradeMultipliers.length - 1) {
				int price = item.getRawValue();
				if (GameData.getGold() >= price) {
					GameData.spendGold(price);
					// Gold is spent before the draw, so a failed upgrade still costs the price and
					// also degrades the item. The upgrade succeeds only when the draw below 10000
					// is less than the item's multiplier.
					int rand = MathUtil.randomBelow(10000);
					if (rand < item.getMultiplier()) {
						getRoot().add(new MessageBox("强化" + item.getName() + "成功"));
						item.upgrade();
					} else {
						getRoot().add(new MessageBox("强化" + item.getName() + "失败"));
						item.degrade();
					}
					GameData.refreshBag();
				} else {
					getRoot().add(new MessageBox("所持金币不够"));
				}
			} else {
				getRoot().add(new MessageBox("无法再强化了"));
			}
		}else if (selection.equals("鉴定")) {
			int price = item.getRankValue(); 
			if (GameData.getGold() >= price) {
				if (item.isRolled()) {
					getRoot().add(new MessageBox("该装备已鉴定"));
				} else {
					item.roll();
					getRoot().add(new MessageBox("鉴定" + item.getName() + "完成"));
					// Gold is charged only when an unrolled item is rolled; an item that is
					// already identified costs nothing.
					GameData.spendGold(price);
					if (GameData.isWorn(item)) GameData.getPlayer().refreshStats();
					GameData.refreshBag();
				}
			} else {
				getRoot().add(new MessageBox("所持金币不够"));
			}
		} else if (selection.equals(" 强化 ")) {
			if (item.getUpgradeLevel() < Equipment.upgradeMultipliers.length - 1) {
				getRoot().add((Widget) new SmsScreen(2, item));
			} else {
				getRoot().add(new MessageBox("无法再强化了"));
			}
		} else if (selection.equals(" 购买 ")) {
			getRoot().add((Widget) new SmsScreen(1, item));
		} else if (selection.equals("购买")) {
			int cost = item.getValue();
			if (GameData.getGold() >= cost) {
				if (GameData.addToBag(item)) {
					getRoot().add(new MessageBox("购买了" + item.getName()));
					GameData.spendGold(cost);
				} else {
					getRoot().add(new MessageBox("背包已经满了"));
				}
			} else {
				getRoot().add(new MessageBox("所持金币不够"));
			}
		}else if (selection.equals("博彩")) {
			// Gambling charges five times the value, so a value of 40 costs 200, and the gold is
			// taken only once the item fits in the bag.
			int cost = item.getValue() * 5;
			if (GameData.getGold() >= cost) {
				if (GameData.addToBag(item)) {
					getRoot().add(new MessageBox("购买了" + item.getName()));
					GameData.spendGold(cost);
					GameData.refreshBag();
				} else {
					getRoot().add(new MessageBox("背包已经满了"));
				}
			} else {
				getRoot().add(new MessageBox("所持金币不够"));
			}
		}
		super.onSelect(selection);
		close();
	}
}
