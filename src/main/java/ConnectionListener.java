import java.io.DataInputStream;
import java.io.IOException;

/** Handles what the connection reports: the server's messages, a failed and a lost connection. */
public class ConnectionListener {

	/** A chat relayed by the server (sender, text) shows in the message box. */
	public void onMessage(Message message) throws IOException {
		// Every other command is ignored here.
		if (message.command == GameService.CHAT) {
			DataInputStream in = message.reader();
			// The payload is read in order: the sender, then the text, both as UTF strings.
			String sender = in.readUTF();
			MessageBox.show(in.readUTF(), sender, 60);
		}
	}

	public void onConnectFailed() {
		backToMenu(Strings.connectFailedText);
	}

	public void onConnectionLost() {
		backToMenu(Strings.connectionLostText);
	}

	/**
	 * Clears any box still showing, shows the text, then returns to the main menu.
	 */
	private static void backToMenu(String text) {
		MessageBox.hide();
		MessageBox.show(text, null, 60);
		Constants.mainMenu.show();
	}
}
