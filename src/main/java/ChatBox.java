/**
 * Singleton chat input panel that shows a text field labelled with a target and sends its text
 * through GameState. open passes the first key press to the input and makes the panel visible only
 * if that produced text and no dialog is active; show makes it visible directly and, on touch
 * screens, opens the keyboard. Button actions arrive in onAction by the ids 8000 (send) and 8001
 * (delete) given in the constructor. Sending needs game to be set, which only open does.
 */
public final class ChatBox implements ActionHandler {
	public boolean visible = false;
	GameState game;
	public TextInput input;
	public Button sendButton;
	public Button closeButton;
	String label;
	/**
	 * Time of the last accepted send, in milliseconds, used to drop sends that come sooner than
	 * one second later.
	 */
	private long lastSend = 0L;

	private static ChatBox instance;
	public Button extraButton = null;

	public static ChatBox getInstance() {
		if (instance == null) {
			return (instance = new ChatBox());
		}
		return instance;
	}

	protected ChatBox() {
		this.sendButton = new Button(Strings.sendText, this, 8000, null, 1, Constants.screenHeight - Layout.buttonHeight + 1);
		this.closeButton = new Button(Strings.closeText, this, 8001, null, Constants.screenWidth - 53, Constants.screenHeight - Layout.buttonHeight + 1);
		this.input = new TextInput();
		this.input.name = "chat";
		this.input.x = 16;
		this.input.width = MainCanvas.instance.getScreenWidth() - 32;
		this.input.height = Layout.lineHeight + 2;
		this.input.active = true;
		this.input.setMaxLength(40);
	}

	public final void open(int keyCode, GameState game, String label) {
		closeButton.caption = Strings.deleteText;
		this.label = label;

		input.keyPressed(keyCode);
		// Example: a key that adds no character leaves the text empty, so the panel stays hidden
		// and game is not set.
		if (!this.input.getText().equals("") && Constants.activeDialog == null) {
			this.game = game;
			visible = true;
		}
	}

	public final void show(String label) {
		closeButton.caption = Strings.deleteText;
		this.label = label;

		if (Constants.activeDialog == null) {
			visible = true;
			if (Constants.touchScreen) {
				input.openKeyboard();
			}
		}
	}

	public final void draw(ScaledGraphics graphics) {
		if (!visible)
			return;

		// The panel extends 14 pixels past each side of the input and 18 above it, leaving room
		// for the title drawn at y - 13.
		Panels.drawPanel(input.x - 14, input.y - 18, input.width + 28, input.height + 26, graphics);

		String text = new StringBuffer("Chat ").append(label).toString();
		FontHolder.mainFont.drawString(graphics, text, input.x, input.y - 13,
				0);

		input.draw(graphics);
	}

	public final void onAction(int id, Object source) {
		switch (id) {
		case 8000:

			// When the panel was opened through show and open has never run, game is null and
			// pressing send does nothing.
			if (game != null) {
				long currentTime = System.currentTimeMillis();
				// Example: a send at time 1000 is accepted and one at 1500 is ignored; the text
				// stays in the input.
				if (currentTime - this.lastSend < 1000L)
					break;
				this.lastSend = currentTime;
				game.sendChat(input.getText(), this.label);
				input.setText("");
				closeButton.caption = Strings.deleteText;
				return;
			}
			break;
		case 8001:

			// The delete button removes one character per press; when the text becomes empty the
			// panel hides and the game is told.
			input.deleteChar();
			if (input.getText().equals("")) {

				visible = false;
				if (game != null)
					game.onChatClosed();
			}
			break;
		}
	}
}
