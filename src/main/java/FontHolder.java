import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A font and its colour, drawn at the display scale. */
public final class FontHolder {
	public static FontHolder mainFont = new FontHolder(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xffffff);
	public static FontHolder detailFont = new FontHolder(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xe0e0e0);
	public static FontHolder smallFont = new FontHolder(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffe080);

	private Font font;
	private int color;

	private FontHolder(Font font, int color) {
		this.font = font;
		this.color = color;
	}

	/** Draws text with its top at y; align 0 puts its left at x, 2 centres it on x. */
	public final void drawString(ScaledGraphics g, String text, int x, int y, int align) {
		// Text goes straight to the device Graphics, so positions are multiplied by the scale
		// here.
		g.graphics.setFont(font);
		g.setColor(color);
		g.graphics.drawString(text, x * ScaledGraphics.scale, y * ScaledGraphics.scale,
				(align == 2 ? Graphics.HCENTER : Graphics.LEFT) | Graphics.TOP);
	}

	public final int stringWidth(String text) {
		// Returns logical units, rounded down: 61 device pixels at scale 2 gives 30.
		return font.stringWidth(text) / ScaledGraphics.scale;
	}

	/** @return text wrapped on its spaces into lines no wider than width where the words allow. */
	public final String[] splitLines(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// Words are the pieces between single spaces; two spaces in a row give an empty word.
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0)
				end = text.length();
			String word = text.substring(start, end);
			// Words are never broken, so a word wider than width gets a line of its own and
			// overflows it.
			if (line.length() > 0 && stringWidth(line + " " + word) > width) {
				lines.addElement(line);
				line = word;
			} else
				line = line.length() == 0 ? word : line + " " + word;
			// Steps over the space; after the last word end equals the length, which ends the
			// loop.
			start = end + 1;
		}
		// The last line is always added, so an empty text gives one empty line.
		lines.addElement(line);
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
