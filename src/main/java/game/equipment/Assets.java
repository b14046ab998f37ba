/*
 * Keeps one shared holder of ten interface images, each fetched from the resource cache by file
 * name. getInstance builds it on the first call and returns that same object afterwards.
 */
package game.equipment;

import game.render.ResourceCache;

import javax.microedition.lcdui.Image;

/**
 * The images shared by the menus and windows, loaded once.
 */
public final class Assets
{
	private static Assets instance;

	public Image softkeyImage;
	public Image frameImage;
	public Image barImage;
	public Image effectImage;
	public Image uiImage;
	public Image cornerImage;
	public Image icons;
	public Image slotFrames;
	public Image itemIcons;
	public Image groupPortraits;

	public static Assets getInstance()
	{
		// There is no locking here; the first caller pays for the loading. The image fields are
		// public and not final, so any caller can swap one for every user.
		if (instance == null)
		{
			instance = new Assets();
		}

		return instance;
	}

	/**
	 * Every image is fetched up front, so none is loaded lazily later.
	 */
	private Assets()
	{
		this.softkeyImage = ResourceCache.getImage("ui_softkey.img");
		this.frameImage = ResourceCache.getImage("ui_frame.img");
		this.barImage = ResourceCache.getImage("ui_bar.img");
		this.effectImage = ResourceCache.getImage("ui_sparkle.img");
		this.uiImage = ResourceCache.getImage("ui_corner.img");
		this.cornerImage = ResourceCache.getImage("map_corner.img");
		this.icons = ResourceCache.getImage("menu_icon.img");
		this.slotFrames = ResourceCache.getImage("item_frame.img");
		this.itemIcons = ResourceCache.getImage("item_icon.img");
		this.groupPortraits = ResourceCache.getImage("item_group.img");
	}
}
