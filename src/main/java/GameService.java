import java.io.IOException;

/** The game's requests to the server. */
public final class GameService {
	/** Command of a chat message, both ways. */
	public static final byte CHAT = 44;
	private static GameService instance;

	public static GameService getInstance() {
		if (instance == null)
			instance = new GameService();
		return instance;
	}

	public final void sendChat(String text) {
		Message message = new Message(CHAT);
		try {
			// A text whose UTF form exceeds 65535 bytes throws here, and the message is still
			// queued.
			message.writer().writeUTF(text);
		} catch (IOException e) {
		}
		ServerConnection.getInstance().send(message);
	}
}
