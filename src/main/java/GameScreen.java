import javax.microedition.lcdui.Graphics;

/** What MainCanvas hands paint, keys and pointer events to. */
public class GameScreen {

	/** Clears the canvas, paints the screen through a ScaledGraphics, then the message box over it. */
	public final void paint(Graphics g) {
		// The whole device canvas is cleared to black, because screens paint only their own parts.
		g.setColor(0);
		g.fillRect(0, 0, MainCanvas.instance.getWidth(), MainCanvas.instance.getHeight());
		ScaledGraphics sg = new ScaledGraphics(g);
		paint(sg);
		// The message box is painted last, over every screen.
		MessageBox.paintDialog(sg);
	}

	/**
	 * Screens draw here in logical units.
	 */
	public void paint(ScaledGraphics g) {
	}

	/** One pass of the game loop. */
	public void tick() {
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}
}
