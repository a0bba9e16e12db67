/**
 * Singleton menu data model. Holds the menu items, selected index,
 * a history list of strings, and four static flags. Owns the
 * {@code findItem(String)} lookup by item title.
 */
public final class MenuModel {
	/** Items currently shown in the menu. */
	public SyncVector items;
	/** Singleton instance lazily created by {@link #getInstance}. */
	private static MenuModel instance;
	/** Index of the selected item. */
	public int selected = 0;
	public static boolean musicEnabled;
	public static boolean soundEnabled;
	public static boolean vibrationEnabled;
	public static boolean keypadEnabled;
	/** History list of strings, without duplicates. */
	public SyncVector history = new SyncVector();

	/** Advance selection forward, wrapping at the end of {@link #items}. */
	public final void selectNext() {
		this.selected++;
		// On an empty list the selection wraps to 0, which does not point at any item.
		if (this.selected > this.items.size() - 1)
			this.selected = 0;
	}

	/** Step selection backward, wrapping at the start of {@link #items}. */
	public final void selectPrevious() {
		this.selected--;
		// On an empty list this leaves the selection at -1.
		if (this.selected < 0)
			this.selected = this.items.size() - 1;
	}

	/** Direct jump to a numeric index. */
	public final void setSelected(int selected) {
		this.selected = selected;
	}

	/** Select the slot whose {@link MenuItem} matches. */
	public final void selectItem(MenuItem item) {
		// indexOf returns -1 for an item that is absent, which getSelected() cannot index.
		this.selected = this.items.indexOf(item);
	}

	/** Select the last item. */
	public final void selectLast() {
		this.selected = this.items.size() - 1;
	}

	/** Singleton accessor — lazily constructs. */
	public static MenuModel getInstance() {
		// The lazy creation is unsynchronized, so two threads calling it together could each build
		// an instance.
		if (instance == null)
			return instance = new MenuModel();
		return instance;
	}

	/** Construct the model with the four menu sections and their lines. */
	@SuppressWarnings("StringBufferReplaceableByString")
	public MenuModel() {
		this.items = new SyncVector();
		this.items.addElement(new MenuItem(Strings.creditsMenu[0], 0));
		this.items.addElement(new MenuItem(Strings.helpMenu[0], 1));
		this.items.addElement(new MenuItem(Strings.alarmsMenu[0], 3));
		this.items.addElement(new MenuItem(Strings.optionsMenu[0], 4));
		MenuItem alarms = this.findItem(Strings.alarmsMenu[0]);
		alarms.addLine(new StringBuffer("c8").append(Strings.alarmsMenu[1]).toString());
		alarms.addLine(new StringBuffer("c8").append(Strings.alarmsMenu[2]).toString());
		alarms.addLine(new StringBuffer("c8").append(Strings.alarmsMenu[3]).toString());
		this.findItem(Strings.helpMenu[0]).addLine(new StringBuffer("c8").append(Strings.helpMenu[1]).toString());
		this.findItem(Strings.optionsMenu[0]).addLine(new StringBuffer("c8").append(Strings.optionsMenu[1]).toString());
		this.findItem(Strings.creditsMenu[0]).addLine(new StringBuffer("c8").append(Strings.creditsMenu[1]).toString());
	}

	/** Find the first item whose title matches {@code text}, or null. */
	public final MenuItem findItem(String text) {
		for (int i = 0; i < this.items.size(); i++) {
			MenuItem p;
			if ((p = (MenuItem) this.items.elementAt(i)).title.equals(text))
				return p;
		}
		return null;
	}

	/** Update the (text, dialogText) of an existing item; create it if absent. */
	public final void updateItem(String title, String text, String dialogText) {
		MenuItem item;
		// A missing title creates a new kind 2 item, which carries the note line unless that note
		// is disabled.
		if ((item = this.findItem(title)) == null)
			item = this.addItem(title);
		item.update(text, dialogText);
	}

	/** @return The currently-highlighted item. */
	public final MenuItem getSelected() {
		// The selection must be within 0 to size - 1, or elementAt throws.
		return (MenuItem) this.items.elementAt(this.selected);
	}

	/**
	 * Append a fresh {@link MenuItem} with the given title and kind 2.
	 * A note line is added unless {@code Constants.hideNewItemNote} is set.
	 */
	@SuppressWarnings("StringBufferReplaceableByString")
	public final MenuItem addItem(String title) {
		MenuItem item = new MenuItem(title, 2);
		// The note line is added before the item is appended, so it is always the item's first
		// line.
		if (!Constants.hideNewItemNote)
			item.addLine(new StringBuffer("c2").append(Strings.newItemNote).toString());
		this.items.addElement(item);
		return item;
	}

	/** Append an entry to the history list if it is not already present. */
	public final void addToHistory(String url) {
		for (int i = 0; i < this.history.size(); i++) {
			if (((String) this.history.elementAt(i)).equals(url))
				return;
		}
		// Because duplicates are rejected here, removeFromHistory only ever has one match to
		// remove.
		this.history.addElement(url);
	}

	/** Returns true iff {@code url} is in the history list. */
	public final boolean isInHistory(String url) {
		for (int i = 0; i < this.history.size(); i++) {
			if (((String) this.history.elementAt(i)).equals(url))
				return true;
		}
		return false;
	}

	/** Remove the first matching entry from the history list. */
	public final void removeFromHistory(String url) {
		for (int i = 0; i < this.history.size(); i++) {
			if (((String) this.history.elementAt(i)).equals(url)) {
				this.history.removeElementAt(i);
				return;
			}
		}
	}

	/** Discard the cached singleton, so the next {@link #getInstance()} rebuilds it. */
	public static void reset() {
		// Callers still holding the old instance keep using it; only later getInstance() calls get
		// a new one.
		instance = null;
	}

}
