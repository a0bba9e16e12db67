/**
 * Info popup data: a sprite, a label and three integer parameters.
 */
public final class ItemInfo {
	/** Sprite shown with the popup. */
	public Sprite image;
	/** Label text. */
	public String label = "";
	/**
	 * Three integer parameters with no defaults here, so they start at 0.
	 */
	public int startX;
	public int startY;
	public int lifeTicks;
}
