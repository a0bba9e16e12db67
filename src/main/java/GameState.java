/** The in-game screen, and the state of the game that the other classes read. */
public final class GameState extends Layout {
	public static int cameraX;
	public static int cameraY;
	/** The actors; the first is the local player. */
	public static SyncVector actors = new SyncVector();
	public static SyncVector sparks = new SyncVector();
	public static SyncVector seekers = new SyncVector();
	public static SyncVector missions = new SyncVector();
	public static SkillData[] skillTemplates;
	public static boolean messagesHidden;

	private ChatBox chat = ChatBox.getInstance();

	/** Opens the game with the local player in the middle of the view. */
	public GameState() {
		GameCharacter player = new GameCharacter();
		player.x = Constants.centerX;
		player.y = Constants.screenHeight / 2;
		// actors is static; clearing it first leaves the new player alone at index 0, where
		// getPlayer looks.
		actors.removeAllElements();
		actors.addElement(player);
		// Puts the chat field above the button row, with a line and 8 units between. With the
		// defaults this is screenHeight - 41.
		chat.input.y = Constants.screenHeight - buttonHeight - lineHeight - 8;
	}

	/** @return The character with that id, or null. */
	public static GameCharacter findCharacter(int id) {
		for (int i = 0; i < actors.size(); i++) {
			Object actor = actors.elementAt(i);
			if (actor instanceof GameCharacter && ((GameCharacter) actor).id == id)
				return (GameCharacter) actor;
		}
		return null;
	}

	/** Centres the view on the player. */
	public static void prepareView() {
		GameCharacter player = GameCharacter.getPlayer();
		// Offsets so that the player is at the view's centre: a player at (200, 150) on a 240 by
		// 320 view gives (80, -10).
		cameraX = player.x - Constants.centerX;
		cameraY = player.y - Constants.screenHeight / 2;
		if (Camera.instance == null)
			Camera.instance = new Camera();
		Camera.instance.x = cameraX;
		Camera.instance.y = cameraY;
	}

	/** Called before each packet is sent; nothing in the game waits on it. */
	public static void onPacketSend() {
	}

	/** Updates the effects, sparks and seekers; each may remove itself, so they are walked from the end. */
	public final void tick() {
		// The view is set before the updates, so they all use this tick's camera.
		prepareView();
		for (int i = Effect.effects.size() - 1; i >= 0; i--)
			((Effect) Effect.effects.elementAt(i)).update();
		for (int i = sparks.size() - 1; i >= 0; i--)
			((Spark) sparks.elementAt(i)).update();
		for (int i = seekers.size() - 1; i >= 0; i--)
			((Seeker) seekers.elementAt(i)).update();
	}

	public final void paint(ScaledGraphics g) {
		// Drawn in index order, so later elements are drawn over earlier ones.
		for (int i = 0; i < Effect.effects.size(); i++)
			((Effect) Effect.effects.elementAt(i)).draw(g);
		for (int i = 0; i < sparks.size(); i++)
			((Spark) sparks.elementAt(i)).render(g);
		// The chat box goes over the effects; its buttons show only while it is open.
		chat.draw(g);
		if (chat.visible) {
			chat.sendButton.draw(g);
			chat.closeButton.draw(g);
		}
	}

	/** A key opens the chat box; while it shows, the soft keys press its buttons and other keys type. */
	public final void keyPressed(int keyCode) {
		// The key that opens the box is passed to open; after that, keys go to the buttons or the
		// field.
		if (!chat.visible)
			chat.open(keyCode, this, Strings.chatLabel);
		else if (!Button.softKey(keyCode, chat.sendButton, chat.closeButton))
			chat.input.keyPressed(keyCode);
	}

	public final void pointerPressed(int x, int y) {
		if (chat.visible) {
			chat.sendButton.pointerPressed(x, y);
			chat.closeButton.pointerPressed(x, y);
		}
	}

	public final void sendChat(String text, String label) {
		// Only the text is sent; label is not used.
		GameService.getInstance().sendChat(text);
	}

	/** The chat box has closed itself; keys open it again. */
	public final void onChatClosed() {
	}
}
