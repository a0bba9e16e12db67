/** Base of the game's screens. */
public class Layout extends GameScreen {
	/**
	 * Static, so a change moves every screen's buttons and rows.
	 */
	public static int buttonHeight = 18;
	public static int lineHeight = 15;

	/** Makes this the screen that the canvas paints and sends input to. */
	public void show() {
		// Only the reference changes, so the previous screen keeps its state.
		MainCanvas.instance.screen = this;
	}

	/** Draws one row of a list, centred; the selected row has a bar behind it. */
	static void drawRow(ScaledGraphics g, String text, int y, boolean selected) {
		if (selected) {
			g.setColor(0x3050a0);
			// The bar starts 1 above the text and leaves 4 on each side.
			g.fillRect(4, y - 1, Constants.screenWidth - 8, lineHeight);
		}
		FontHolder.mainFont.drawString(g, text, Constants.centerX, y, 2);
	}
}
