/**
 * Draws a dark filled rounded rectangle with a light outline over it, both with corner arcs of 6.
 */
public final class Panels {

	/** Draws a framed panel. */
	public static void drawPanel(int x, int y, int width, int height, ScaledGraphics g) {
		g.setColor(0x203060);
		g.fillRoundRect(x, y, width, height, 6, 6);
		g.setColor(0xa0b0ff);
		g.drawRoundRect(x, y, width, height, 6, 6);
	}
}
