/**
 * Transient in-game message overlay: a panel with one line of text,
 * an optional second line, or persistent text with an indicator.
 */
public final class MessageBox {
	/* Display state. */
	static boolean active = false;
	private static String text;
	private static String subtext;
	public static int timer;
	/** Persistent mode, set by the showDefault/showMessage variants. */
	public static boolean persistent;

	/** Show a transient message with optional sub-text. */
	public static void show(String message, String secondLine, int duration) {
		// A null message is ignored, and any message already showing stays unchanged.
		if (message == null)
			return;
		MessageBox.active = true;
		text = message;
		subtext = secondLine;
		timer = duration;
	}

	/** Show the default message in persistent mode. */
	public static void showDefault() {
		// The persistent flag is set after show(), because show() never touches it. It therefore
		// stays set until hide().
		show(Strings.defaultMessage, null, 5000);
		persistent = true;
	}

	/** Show a persistent message with the given text. */
	public static void showMessage(String message) {
		show(message, null, 5000);
		persistent = true;
	}

	/** Paint the active message box. */
	public static void paintDialog(ScaledGraphics g) {
		String message = text;
		// The override replaces the stored text for drawing only; the stored text itself is kept.
		if (Dialogs.messageOverride != null)
			message = Dialogs.messageOverride;
		if (!active)
			return;
		// A persistent box is not drawn while its timer is still above 4990, which is the start of
		// its 5000 duration.
		if (persistent && timer > 4990)
			return;
		if (GameState.messagesHidden)
			return;
		if (GameState.messagesHidden)
			return;
		Panels.drawPanel(Constants.centerX - 64, 10, 128, 40, g);
		if (persistent) {
			// The indicator sits 10 left of where centred text would begin. For example, a text
			// width of 60 puts it at centerX - 40.
			Constants.drawIndicator(Constants.centerX - FontHolder.mainFont.stringWidth(message) / 2 - 10, 30, g, false);
			FontHolder.mainFont.drawString(g, message, Constants.centerX + 5, 23, 2);
		} else {
			if (subtext != null) {
				FontHolder.mainFont.drawString(g, message, Constants.centerX, 18, 2);
				FontHolder.smallFont.drawString(g, subtext, Constants.centerX, 32, 2);
			} else
				FontHolder.mainFont.drawString(g, message, Constants.centerX, 23, 2);
		}
	}

	/** Reset message state to inactive. */
	public static void hide() {
		text = "";
		subtext = null;
		persistent = false;
		timer = 0;
		active = false;
	}

}
