import javax.microedition.lcdui.Image;

/** Screen metrics, the game's screens and shared helpers. */
public final class Constants {
	/* Logical canvas size, set at start. */
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	/** Ticks since start. */
	public static int tickCount;
	public static boolean touchScreen;
	/** How far past the screen's sides a snow flake may drift before it starts again. */
	public static int edgeMargin = 20;
	/** How far above the view a restarted snow flake may begin. */
	public static int spawnOffsetY = 20;
	/** Hides the note line of menu items added later. */
	public static boolean hideNewItemNote;
	/** The open dialog, if any. */
	public static Dialog activeDialog;
	/**
	 * The one listener that GameMidlet gives the server connection.
	 */
	public static ConnectionListener controller = new ConnectionListener();
	public static MainMenu mainMenu;
	public static LanguageMenu languageMenu;

	/** Sets the texts of the language stored in Settings: 1 English, else Vietnamese. */
	public static void initLanguage() {
		// Any value but 1 gives Vietnamese, including -1 for a language never stored.
		boolean en = Settings.getValue("indLanguage") == 1;
		Strings.sendText = en ? "Send" : "Gửi";
		Strings.closeText = en ? "Close" : "Đóng";
		Strings.deleteText = en ? "Delete" : "Xóa";
		Strings.defaultMessage = en ? "Please wait..." : "Xin chờ...";
		Strings.newItemNote = en ? "New" : "Mới";
		// Keep each pair of arrays the same length in both languages, as they are now.
		Strings.creditsMenu = en ? new String[] { "About", "An online role-playing game." }
				: new String[] { "Giới thiệu", "Trò chơi nhập vai trực tuyến." };
		Strings.helpMenu = en ? new String[] { "Help", "Left soft key: play. Right soft key: auto chat. In the game, type to chat." }
				: new String[] { "Hướng dẫn", "Phím mềm trái: vào game. Phím mềm phải: tự chat. Trong game, gõ phím để chat." };
		Strings.alarmsMenu = en ? new String[] { "News", "Welcome!", "Chat with everyone in the game.", "Auto chat sends your lines in turn." }
				: new String[] { "Tin tức", "Chào mừng bạn!", "Chat với mọi người trong game.", "Tự chat gửi lần lượt các dòng của bạn." };
		Strings.optionsMenu = en ? new String[] { "Options", "The language is chosen at the first start." }
				: new String[] { "Tùy chọn", "Ngôn ngữ được chọn ở lần chạy đầu." };
		Strings.playText = en ? "Play" : "Vào";
		Strings.autoChatText = en ? "Auto" : "Tự chat";
		Strings.chatLabel = en ? "all" : "chung";
		Strings.connectFailedText = en ? "Cannot connect" : "Không kết nối được";
		Strings.connectionLostText = en ? "Connection lost" : "Mất kết nối";
		Strings.accessGrantedText = en ? "Auto chat on" : "Đã bật tự chat";
		Strings.accessRefusedText = en ? "Access refused" : "Không được phép";
	}

	/** @return The image at path, or null when it cannot be read. */
	public static Image loadImage(String path) {
		// Any failure gives null, so callers must check for it.
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	/** Draws the waiting indicator: three dots with a moving lit one, centred on (x, y). */
	public static void drawIndicator(int x, int y, ScaledGraphics g, boolean dark) {
		for (int i = 0; i < 3; i++) {
			// The lit dot moves every 4 ticks and cycles every 12: at tickCount 9, 9 / 4 % 3 = 2,
			// so the third dot is lit.
			g.setColor(i == tickCount / 4 % 3 ? (dark ? 0 : 0xffffff) : 0x808080);
			// Dots start 4 apart and are 2 wide, spanning x - 5 to x + 5.
			g.fillRect(x - 5 + i * 4, y - 1, 2, 2);
		}
	}
}
