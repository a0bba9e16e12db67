/** A soft-key button: drawn as a label, pressed by its soft key or a tap. */
public final class Button {
	public static final int LEFT_SOFT_KEY = -6;
	public static final int RIGHT_SOFT_KEY = -7;
	private static final int WIDTH = 52;

	public String caption;
	private ActionHandler handler;
	private int id;
	private Object source;
	private int x;
	private int y;

	public Button(String caption, ActionHandler handler, int id, Object source, int x, int y) {
		this.caption = caption;
		this.handler = handler;
		this.id = id;
		this.source = source;
		this.x = x;
		this.y = y;
	}

	public final void draw(ScaledGraphics g) {
		// The panel is drawn 2 shorter than the area pointerPressed accepts, which is the full
		// buttonHeight.
		Panels.drawPanel(x, y, WIDTH, Layout.buttonHeight - 2, g);
		// The caption is centred on the middle of the 52-wide panel, 2 below its top.
		FontHolder.mainFont.drawString(g, caption, x + WIDTH / 2, y + 2, 2);
	}

	public final void press() {
		handler.onAction(id, source);
	}

	/** Presses the button when (px, py) is on it. */
	public final void pointerPressed(int px, int py) {
		// The right and bottom edges are exclusive, so x + 52 is already off the button.
		if (px >= x && px < x + WIDTH && py >= y && py < y + Layout.buttonHeight)
			press();
	}

	/** Presses left or right when keyCode is their soft key. @return Whether it was a soft key. */
	public static boolean softKey(int keyCode, Button left, Button right) {
		// The button for a soft key must be non-null when that key arrives.
		if (keyCode == LEFT_SOFT_KEY)
			left.press();
		else if (keyCode == RIGHT_SOFT_KEY)
			right.press();
		else
			return false;
		return true;
	}
}
