/*
 * Shows the language list and moves its highlight with up and down, wrapping at either end. Fire,
 * the left soft key or a tap on a row stores that row's index under indLanguage, sets the texts
 * and opens the main menu.
 */
import javax.microedition.lcdui.Canvas;

/** Lists the languages; the choice is stored, its texts set and the main menu opens. */
public final class LanguageMenu extends Layout {
	/**
	 * The row index is the stored value, and initLanguage reads 1 as English, so this order must
	 * stay.
	 */
	private static final String[] languages = { "Tiếng Việt", "English" };
	private static final int TOP = 30;
	private int selected;

	public final void paint(ScaledGraphics g) {
		FontHolder.smallFont.drawString(g, "Ngôn ngữ / Language", Constants.centerX, 8, 2);
		for (int i = 0; i < languages.length; i++)
			drawRow(g, languages[i], TOP + i * lineHeight, i == selected);
	}

	public final void keyPressed(int keyCode) {
		int action = MainCanvas.instance.getGameAction(keyCode);
		if (action == Canvas.UP)
			selected = (selected + languages.length - 1) % languages.length;
		else if (action == Canvas.DOWN)
			selected = (selected + 1) % languages.length;
		else if (action == Canvas.FIRE || keyCode == Button.LEFT_SOFT_KEY)
			choose(selected);
	}

	public final void pointerPressed(int x, int y) {
		// Rows are lineHeight tall from TOP, so a tap at y 45 picks row 1.
		if (y >= TOP && y < TOP + languages.length * lineHeight)
			choose((y - TOP) / lineHeight);
	}

	private void choose(int language) {
		Settings.setValue("indLanguage", language);
		Constants.initLanguage();
		Constants.mainMenu.show();
	}
}
