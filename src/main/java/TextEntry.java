/** A piece of text anchored to a world position, with a done flag. */
public final class TextEntry {
	/** World x of the anchor. */
	public short xPos;
	/** World y of the anchor. */
	public short yPos;
	/** Display text. */
	public String text;
	/** Set once a homing missile has reached this entry. */
	public boolean done = false;

	/** @param text Display text. @param xPos World x of the anchor. @param yPos World y of the anchor. */
	public TextEntry(String text, short xPos, short yPos) {
		// The done flag starts false. HomingMissile sets it when its mode 1 flight ends, either on
		// arrival or on timeout.
		this.xPos = xPos;
		this.yPos = yPos;
		this.text = text;
	}
}
