import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/** A one-line text field drawn on the canvas; typed characters are appended. */
public final class TextInput implements CommandListener {
	public String name;
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean active;
	private int maxLength = 100;
	private String text = "";

	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/** Appends the typed character, if the key is one and there is room. */
	public final void keyPressed(int keyCode) {
		// The key code is taken as the character itself. Codes below 32 are dropped, the negative
		// soft key codes included.
		if (keyCode >= 32 && text.length() < maxLength)
			text += (char) keyCode;
	}

	public final void deleteChar() {
		if (text.length() > 0)
			text = text.substring(0, text.length() - 1);
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void draw(ScaledGraphics g) {
		g.setColor(0);
		g.fillRect(x, y, width, height);
		g.setColor(active ? 0xffffff : 0x808080);
		// drawRect covers width + 1 by height + 1, so the outline sits one unit past the fill on
		// the right and bottom.
		g.drawRect(x, y, width, height);
		FontHolder.mainFont.drawString(g, text, x + 2, y + 1, 0);
	}

	/** Edits the text in the phone's own text box, for touch screens. */
	public final void openKeyboard() {
		// A text longer than maxLength, which setText allows, makes the TextBox constructor throw.
		TextBox box = new TextBox(name, text, maxLength, TextField.ANY);
		box.addCommand(new Command("OK", Command.OK, 1));
		box.setCommandListener(this);
		Display.getDisplay(GameMidlet.instance).setCurrent(box);
	}

	public final void commandAction(Command c, Displayable d) {
		// Any command, and OK is the only one added, takes the box's text and returns to the
		// canvas.
		text = ((TextBox) d).getString();
		Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
	}
}
