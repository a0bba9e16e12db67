/** How a value is shown: an id and a pattern in which '#' stands for the value. */
public final class ValueFormat {
	public int id;
	/**
	 * With id 62, "x#" and the value 1500 show "x1.5"; with id 0, "#%" shows "1500%".
	 */
	public String pattern;
}
