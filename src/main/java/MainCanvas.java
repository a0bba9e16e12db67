import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Root canvas for the game application. Delegates rendering and
 * input events to the active GameScreen instance. Handles display
 * scaling based on device resolution.
 */
public final class MainCanvas extends Canvas {
	/** Singleton instance. */
	public static MainCanvas instance;
	/** Screen that receives paint and input events. */
	public GameScreen screen;

	/* Display scaling: based on the resolution of the client device, the
	 * logical canvas is the physical one divided by the scale factor. */

	private int scale = 1;
	private int scaledWidth;
	private int scaledHeight;

	/** Creates the canvas. */
	public MainCanvas() {
		this.setFullScreenMode(true);
		// The larger threshold must be tested first; otherwise every device above it would also
		// pass the second test and get scale 3.
		if (getWidth() * getHeight() > 2073600) {
			this.scale = 4;
			// Logical size is the physical size divided by the scale, plus 2. For example, a width
			// of 1080 at scale 4 gives 1080 / 4 + 2 = 272.
			this.scaledWidth = getWidth() / this.scale + 2;
			this.scaledHeight = getHeight() / this.scale + 2;

			ScaledGraphics.scale = 4;
			return;
		}

		if (getWidth() * getHeight() > 0x25800) {
			this.scale = 3;
			this.scaledWidth = getWidth() / this.scale + 2;
			this.scaledHeight = getHeight() / this.scale + 2;

			ScaledGraphics.scale = 3;
			return;
		}

		// At scale 1 the scaled fields stay 0, so the getters below report the physical size
		// instead.
		ScaledGraphics.scale = 1;
	}

	/**
	 * Accepts the graphics context from the platform and forwards
	 * to the active screen for rendering.
	 */
	protected final void paint(Graphics g) {
		// The screen must be assigned before the platform delivers the first paint or input event.
		screen.paint(g);
	}

	/**
	 * Handles key-press events. Forwards to the active screen.
	 *
	 * @param keyCode Platform key code.
	 */
	protected final void keyPressed(int keyCode) {
		screen.keyPressed(keyCode);
	}

	/**
	 * Handles key-release events. Forwards to the active screen.
	 *
	 * @param keyCode Platform key code.
	 */
	protected final void keyReleased(int keyCode) {
		screen.keyReleased(keyCode);
	}

	/** Scaling accomplished using integer division. */
	protected final void pointerDragged(int x, int y) {
		// Integer division truncates, so several physical pixels map to one logical pixel. For
		// example, x = 7 at scale 3 gives 2.
		int sx = x / this.scale;
		int sy = y / this.scale;
		screen.pointerDragged(sx, sy);
	}

	/** Scaling accomplished using integer division. */
	protected final void pointerPressed(int x, int y) {
		int sx = x / this.scale;
		int sy = y / this.scale;
		screen.pointerPressed(sx, sy);
	}

	/** Scaling accomplished using integer division. */
	protected final void pointerReleased(int x, int y) {
		int sx = x / this.scale;
		int sy = y / this.scale;
		screen.pointerReleased(sx, sy);
	}

	/** @return Logical (scaled) canvas height in pixels. */
	public final int getScreenHeight() {
		if (this.scale == 1) {
			return getHeight();
		}
		return this.scaledHeight;
	}

	/** @return Logical (scaled) canvas width in pixels. */
	public final int getScreenWidth() {
		if (this.scale == 1) {
			return getWidth();
		}
		return this.scaledWidth;
	}
}
