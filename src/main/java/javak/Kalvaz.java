package javak;

import javax.microedition.lcdui.Canvas;

/** Canvas base of the game: hands key events on to KeyPressed / KeyReleased. */
public abstract class Kalvaz extends Canvas {

	protected abstract void KeyPressed(int keyCode);

	protected abstract void KeyReleased(int keyCode);

	protected final void keyPressed(int keyCode) {
		KeyPressed(keyCode);
	}

	protected final void keyReleased(int keyCode) {
		KeyReleased(keyCode);
	}
}
