/** One section of the menu: a title, a kind and its lines. */
public final class MenuItem {
	public String title;
	public int kind;
	/** Lines shown under the menu, each starting with a two-character colour code. */
	public SyncVector lines = new SyncVector();
	public String text;
	public String dialogText;

	public MenuItem(String title, int kind) {
		this.title = title;
		this.kind = kind;
	}

	public final void addLine(String line) {
		lines.addElement(line);
	}

	public final void update(String text, String dialogText) {
		this.text = text;
		this.dialogText = dialogText;
	}
}
