/*
 * Connects through the main menu's left soft key to a local game server that relays chat. It
 * checks the encrypted round trip of a short and a long chat, then what is shown when the server
 * goes away or was never started. play is also used by AutoChatTest to reach the game screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The connection to the stand-in game server, from the main menu's play button. */
public class ConnectionTest {

	@BeforeClass
	public static void start() {
		Emulator.start();
		Constants.initLanguage();
	}

	/** Presses play on the main menu and waits for the game screen. */
	static void play() throws Exception {
		Constants.mainMenu.show();
		Emulator.key(Button.LEFT_SOFT_KEY);
		// Right after the key, a persistent message shows while connecting; it must be gone once
		// the game screen is up.
		assertTrue(MessageBox.persistent);
		Emulator.waitFor(() -> MainCanvas.instance.screen instanceof GameState);
		assertFalse(MessageBox.active);
	}

	static String shown() throws Exception {
		return (String) Emulator.field(MessageBox.class, "text");
	}

	@Test
	public void chatGoesOutEncryptedAndComesBackToTheMessageBoxThenTheDropIsReported() throws Exception {
		Emulator.Stub server = new Emulator.Stub("GameServer", Emulator.GAME_PORT);
		try {
			play();
			assertTrue(ServerConnection.getInstance().encrypted);
			GameService.getInstance().sendChat("xin chào");
			assertEquals("player1: xin chào", server.nextLine());
			Emulator.waitFor(() -> MessageBox.active);
			assertEquals("xin chào", shown());
			assertEquals("player1", Emulator.field(MessageBox.class, "subtext"));

			// A relayed payload over 1024 bytes comes back in a -32 frame.
			StringBuffer text = new StringBuffer();
			// ASCII text of 3000 characters gives a payload about three times that limit.
			while (text.length() < 3000)
				text.append("long line ");
			GameService.getInstance().sendChat(text.toString());
			Emulator.waitFor(() -> {
				try {
					return text.toString().equals(shown());
				} catch (Exception e) {
					return false;
				}
			});
		} finally {
			server.process.destroy();
		}
		// Destroying the server process drops the socket, so the client must return to the main
		// menu, report the lost connection and close it.
		Emulator.waitFor(() -> MainCanvas.instance.screen == Constants.mainMenu);
		assertEquals(Strings.connectionLostText, shown());
		assertFalse(ServerConnection.getInstance().isOpen());
	}

	@Test
	public void refusedConnectionGoesBackToTheMenu() throws Exception {
		Constants.mainMenu.show();
		Emulator.key(Button.LEFT_SOFT_KEY);
		// No server is started here, so the connect fails, and this failure message is not
		// persistent.
		Emulator.waitFor(() -> !MessageBox.persistent && MessageBox.active);
		assertEquals(Strings.connectFailedText, shown());
		assertSame(Constants.mainMenu, MainCanvas.instance.screen);
	}
}
