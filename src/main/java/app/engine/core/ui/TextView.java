/*
 * Wraps the text into lines and groups them into pages of as many lines as fit the height. shown
 * counts the characters of the current page revealed so far; paint draws that many and, with
 * fast-forward on, adds one. showNext, nextPage and showAll move through the text, and setText,
 * setSize and layout rewrap it and go back to page 0.
 */
package app.engine.core.ui;

import app.graphics.DefaultFonts;
import app.graphics.OffsetGraphics;
import game.render.MathUtil;

/**
 * Text wrapped to the widget's width and split into pages of as many lines as its height holds.
 * Each page is typed out one character per paint while fast-forward is on; '|' breaks a line.
 */
public class TextView extends Widget {
	private String text;
	private String[] lines;
	private int color = 0xFFFFFF;
	private int lineSpacing;
	private boolean fastForward = true;
	private int page;
	private int shown;

	public TextView(String text, int width, int height) {
		// The plain setter is used because the overriding setSize would call layout while text is
		// still null.
		super.setSize(width, height);
		setText(text);
	}

	public TextView(String[] lines, int width, int height) {
		this(join(lines), width, height);
	}

	private static String join(String[] lines) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			// Entries are joined with '|' so each one starts its own line.
			if (i > 0) {
				text.append('|');
			}
			text.append(lines[i]);
		}
		return text.toString();
	}

	public void setText(String text) {
		this.text = text;
		layout();
	}

	/**
	 * Wraps the text again and starts over from its first page.
	 */
	public final void layout() {
		lines = MathUtil.wrapText(text, DefaultFonts.font, getWidth());
		reset();
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		layout();
	}

	public final void reset() {
		page = 0;
		shown = 0;
	}

	public final void setColor(int color) {
		this.color = color;
	}

	public final void setLineSpacing(int spacing) {
		lineSpacing = spacing;
	}

	public final void setFastForward(boolean fastForward) {
		this.fastForward = fastForward;
	}

	private int getLineHeight() {
		return DefaultFonts.font.getHeight() + lineSpacing;
	}

	private int getLinesPerPage() {
		// At least one line per page even when the height is under a line, e.g. height 50 with
		// 12-pixel lines gives 4.
		return Math.max(1, getHeight() / getLineHeight());
	}

	private int getPageLength() {
		int length = 0;
		// The last page may hold fewer lines than a full page, so the end is capped at the line
		// count.
		int end = Math.min(lines.length, (page + 1) * getLinesPerPage());
		for (int i = page * getLinesPerPage(); i < end; i++) {
			length += lines[i].length();
		}
		return length;
	}

	public final int getTextHeight() {
		return Math.min(lines.length, getLinesPerPage()) * getLineHeight();
	}

	public final boolean isPageDone() {
		return shown >= getPageLength();
	}

	public final boolean isLastPage() {
		return (page + 1) * getLinesPerPage() >= lines.length;
	}

	public final boolean isDone() {
		return isLastPage() && isPageDone();
	}

	public final void showAll() {
		shown = getPageLength();
	}

	public final void nextPage() {
		if (!isLastPage()) {
			page++;
			shown = 0;
		}
	}

	/**
	 * Completes the page being typed, or else turns to the next one.
	 */
	public final void showNext() {
		if (isPageDone()) {
			nextPage();
		} else {
			showAll();
		}
	}

	public void paint(OffsetGraphics g) {
		// Anchor 0 is taken as 20, top left in the MIDP Graphics constants.
		int anchor = getAnchor() == 0 ? 20 : getAnchor();
		int left = shown;
		int y = getY();
		int end = Math.min(lines.length, (page + 1) * getLinesPerPage());
		g.setColor(color);
		// left is the budget of characters still to show; each line takes its whole length from
		// it, and a line longer than what remains is cut to its first left characters.
		for (int i = page * getLinesPerPage(); i < end && left > 0; i++) {
			String line = lines[i];
			g.drawText(left < line.length() ? line.substring(0, left) : line, getX(), y, anchor);
			left -= line.length();
			y += getLineHeight();
		}
		// shown grows after drawing, so a page of n characters is typed over n paints.
		if (fastForward && !isPageDone()) {
			shown++;
		}
	}
}
