/**
 * Plain data for a dialog: id, caption, size, and a table of string cells with a row count.
 */
public final class Dialog {
	public int id;
	public String caption;
	public int width;
	public int height;
	public int rows;
	public String[][] cells;
}
