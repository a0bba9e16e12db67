/** Integer box: position, size and two extra int fields. */
public final class IntBox {
	/** Integer x position. */
	public int x;
	/** Integer y position. */
	public int y;
	/**
	 * Width, height and flags start at 0; the constructors set only the position.
	 */
	public int width;
	public int height;
	public int index = 0;
	public int flags;

	/** Box positioned at origin. */
	public IntBox() {
		this.x = 0;
		this.y = 0;
	}

	/** Positioned box. */
	public IntBox(int x, int y) {
		this.x = x;
		this.y = y;
	}

}
