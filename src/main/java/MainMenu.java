import javax.microedition.lcdui.Canvas;

/** The main menu: the sections of the menu model, the selected one's lines, and two soft-key buttons. */
public final class MainMenu extends Layout implements ActionHandler {
	/**
	 * Built in field initialisers, so the screen metrics must already be set. The buttons end 1
	 * above the bottom edge, and the right one ends 1 from the right edge.
	 */
	private Button playButton = new Button(null, this, 1, null, 1, Constants.screenHeight - buttonHeight + 1);
	private Button autoChatButton = new Button(null, this, 2, null, Constants.screenWidth - 53, Constants.screenHeight - buttonHeight + 1);
	/** Set from the play button until the server's key arrives. */
	private boolean connecting;

	public final void show() {
		// The captions are read again on every show, so a language chosen later takes effect.
		playButton.caption = Strings.playText;
		autoChatButton.caption = Strings.autoChatText;
		// Clears any connect still pending, as after a failure that returned here.
		connecting = false;
		super.show();
	}

	/** Opens the game screen once the connection has its key. */
	public final void tick() {
		// Checked every tick; the game opens only once the server's key has arrived.
		if (connecting && ServerConnection.getInstance().encrypted) {
			connecting = false;
			MessageBox.hide();
			new GameState().show();
		}
	}

	public final void paint(ScaledGraphics g) {
		MenuModel menu = MenuModel.getInstance();
		int y = 6;
		for (int i = 0; i < menu.items.size(); i++, y += lineHeight)
			drawRow(g, ((MenuItem) menu.items.elementAt(i)).title, y, i == menu.selected);
		// The detail lines start 6 below the last title row.
		y += 6;
		SyncVector lines = menu.getSelected().lines;
		for (int i = 0; i < lines.size(); i++) {
			// substring(2) drops the two-character colour code. The lines wrap to the screen width
			// less 8 on each side.
			String[] wrapped = FontHolder.detailFont.splitLines(((String) lines.elementAt(i)).substring(2), Constants.screenWidth - 16);
			for (int j = 0; j < wrapped.length; j++, y += lineHeight)
				FontHolder.detailFont.drawString(g, wrapped[j], 8, y, 0);
		}
		playButton.draw(g);
		autoChatButton.draw(g);
	}

	public final void keyPressed(int keyCode) {
		// The soft keys are handled first and do not move the selection.
		if (Button.softKey(keyCode, playButton, autoChatButton))
			return;
		int action = MainCanvas.instance.getGameAction(keyCode);
		if (action == Canvas.UP)
			MenuModel.getInstance().selectPrevious();
		else if (action == Canvas.DOWN)
			MenuModel.getInstance().selectNext();
	}

	public final void pointerPressed(int x, int y) {
		playButton.pointerPressed(x, y);
		autoChatButton.pointerPressed(x, y);
	}

	/** 1: connects to the game server, 2: opens the auto-chat form. */
	public final void onAction(int id, Object source) {
		if (id == 2)
			AutoChat.create().show();
		else if (!connecting) {
			connecting = true;
			MessageBox.showDefault();
			ServerConnection.getInstance().connect(GameMidlet.instance.getAppProperty("Server-URL"));
		}
	}
}
