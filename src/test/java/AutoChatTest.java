/*
 * Drives the auto-chat form through the running emulator: openForm reaches it from the main menu,
 * and saveForm fills its two fields and presses OK. The first test works against an access server
 * that answers every request with 403. It checks what was saved and read back. The second test
 * runs the sending loop against a game server that prints each relayed chat line.
 */
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

/** The auto-chat form, its record store, its access check and its sending loop. */
public class AutoChatTest {
	static Display display;

	@BeforeClass
	public static void start() {
		Emulator.start();
		Constants.initLanguage();
		display = Display.getDisplay(GameMidlet.instance);
	}

	/** Opens the form from the main menu's right soft key. */
	static Form openForm() throws Exception {
		// Starts from the canvas; waitFor fails the test if it has not come back within ten
		// seconds.
		Emulator.waitFor(() -> display.getCurrent() == MainCanvas.instance);
		Constants.mainMenu.show();
		Emulator.key(Button.RIGHT_SOFT_KEY);
		Emulator.waitFor(() -> display.getCurrent() instanceof Form);
		return (Form) display.getCurrent();
	}

	/** Fills in the form and presses OK. */
	static void saveForm(String lines, String delay) throws Exception {
		Form form = openForm();
		((TextField) form.get(0)).setString(lines);
		((TextField) form.get(1)).setString(delay);
		new AutoChat().commandAction(new Command("", Command.OK, 1), form);
	}

	@Test
	public void okSavesAndTheRefusingAccessServerKeepsItOff() throws Exception {
		Emulator.Stub access = new Emulator.Stub("AccessServer", Emulator.ACCESS_PORT);
		try {
			saveForm("one\ntwo", "250");
		} finally {
			access.process.destroy();
		}
		assertFalse(AutoChat.bl);
		Emulator.waitFor(() -> display.getCurrent() == MainCanvas.instance);
		assertEquals(Strings.accessRefusedText, Emulator.field(MessageBox.class, "text"));

		RecordStore rs = RecordStore.openRecordStore("vjauto", false);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
		rs.closeRecordStore();
		assertEquals("one\ntwo", in.readUTF());
		assertEquals(250L, in.readLong());

		rs = RecordStore.openRecordStore("vjauto", true);
		// Built by hand in DataOutputStream layout: a two-byte length 3, the bytes of "one", then
		// the long 7 as eight big-endian bytes, so load must read with readUTF then readLong.
		byte[] saved = new byte[] { 0, 3, 'o', 'n', 'e', 0, 0, 0, 0, 0, 0, 0, 7 };
		rs.setRecord(1, saved, 0, saved.length);
		rs.closeRecordStore();
		AutoChat.create().load();
		assertEquals("one", Emulator.field(AutoChat.class, "message"));
		assertEquals(7L, Emulator.field(AutoChat.class, "delay"));

		new AutoChat().commandAction(new Command("", Command.BACK, 1), openForm());
		Emulator.waitFor(() -> display.getCurrent() == MainCanvas.instance);
	}

	@Test
	public void behindTheCheckEachLineIsSentInTurn() throws Exception {
		Emulator.Stub server = new Emulator.Stub("GameServer", Emulator.GAME_PORT);
		try {
			saveForm("one\ntwo", "100");
			ConnectionTest.play();
			AutoChat.bl = true;
			// The first connection to a new server is named player1, and with the lines "one" and
			// "two" the loop is expected to wrap back to the first line after the last.
			new Thread(AutoChat.create()).start();
			assertEquals("player1: one", server.nextLine());
			assertEquals("player1: two", server.nextLine());
			assertEquals("player1: one", server.nextLine());
		} finally {
			// Reset in finally so the flag is false again for whatever runs next, even if an
			// assertion failed.
			AutoChat.bl = false;
			server.process.destroy();
		}
	}
}
