/** Rectangle given by four integer edges. */
public final class Rect {
	/**
	 * The edges are stored as given; nothing enforces left <= right or top <= bottom.
	 */
	public int left;
	public int top;
	public int right;
	public int bottom;
}
