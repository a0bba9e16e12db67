/*
 * Exercises a fresh GameState, shown before each test, inside the running emulator: chat input and
 * its send limit, message box timing, effects that run to their end, snow, mission owners, and
 * texts built from game data. Keys go in through Emulator.key. Timing is checked by waiting on the
 * real tick counter, so no test calls an update method itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The chat box, the message box, the effects and the game data. */
public class GameScreenTest {
	static GameState game;

	@BeforeClass
	public static void start() {
		Emulator.start();
		Constants.initLanguage();
	}

	@Before
	public void openGame() {
		game = new GameState();
		game.show();
	}

	@Test
	public void chatBoxSendsAtMostOnceASecondAndClosesWhenEmpty() throws Exception {
		ChatBox chat = ChatBox.getInstance();
		SyncVector queue = ServerConnection.getMessageQueue(ServerConnection.getInstance());
		// The size before typing is kept, so the test looks only at what it adds, whatever earlier
		// tests queued.
		int queued = queue.size();
		Emulator.key('h');
		assertTrue(chat.visible);
		Emulator.key('i');
		Emulator.key(Button.LEFT_SOFT_KEY);
		assertEquals(queued + 1, queue.size());
		assertEquals("hi", ((Message) queue.elementAt(queued)).reader().readUTF());
		assertEquals("", chat.input.getText());

		// A second send right after the first is dropped: the queue size stays at queued + 1.
		Emulator.key('a');
		Emulator.key(Button.LEFT_SOFT_KEY);
		assertEquals(queued + 1, queue.size());
		Emulator.key(Button.RIGHT_SOFT_KEY);
		assertFalse(chat.visible);

		ChatBox shown = new ChatBox();
		shown.show("all");
		// A box that has just been shown, with nothing typed, must be hidden by action 8001.
		shown.onAction(8001, null);
		assertFalse(shown.visible);
	}

	@Test
	public void transientMessageHidesWhenItsTimerRunsOut() {
		// The default message is expected to stay active across three ticks, unlike the one shown
		// next with a timer of 3.
		MessageBox.showDefault();
		Emulator.ticks(3);
		assertTrue(MessageBox.active);
		MessageBox.hide();
		MessageBox.show("hello", null, 3);
		Emulator.waitFor(() -> !MessageBox.active);
	}

	@Test
	public void effectsEndAsTheirFilesSay() {
		GameCharacter player = GameCharacter.getPlayer();
		player.halfWidth = 8;
		player.halfHeight = 16;
		HomingMissile.spawnSpinning(player.x + 100, player.y + 80, false, (short) 1, 0, 0, 30, player);
		TextEntry entry = new TextEntry("+5", (short) 10, (short) 10);
		HomingMissile.spawnHoming(player.x, player.y, entry);
		GameState.sparks.addElement(new Spark(player.x - 50, player.y + 60, player));
		GameState.sparks.addElement(new Spark(50, 40));
		GameState.seekers.addElement(new Seeker());
		// Passes only once every effect, spark and seeker has left its list; the hp of 70 and the
		// finished entry are then checked.
		Emulator.waitFor(() -> Effect.effects.size() == 0 && GameState.sparks.size() == 0 && GameState.seekers.size() == 0);
		assertEquals(70, player.hp);
		assertTrue(entry.done);
	}

	@Test
	public void snowOfBothTypesKeepsFalling() {
		Effect.effects.addElement(new SnowEffect((byte) 1, false, 20));
		Effect.effects.addElement(new SnowEffect((byte) 3, false, 20));
		int start = Constants.tickCount;
		Emulator.waitFor(() -> Constants.tickCount > start + 10);
		Effect.effects.removeAllElements();
	}

	@Test
	public void missionOwnersFollowTheActors() {
		GameCharacter player = GameCharacter.getPlayer();
		player.id = 1;
		GameCharacter other = new GameCharacter();
		other.id = 2;
		GameState.missions.removeAllElements();
		Mission own = new Mission(1, (byte) 0, "own", false);
		// The owner is matched by id against the player and the actors; with no actor 2 added yet,
		// theirs starts with none.
		Mission theirs = new Mission(2, (byte) 6, "theirs", true);
		GameState.missions.addElement(own);
		GameState.missions.addElement(theirs);
		assertSame(player, own.owner);
		assertNull(theirs.owner);
		assertEquals(1119, theirs.code);

		GameState.actors.addElement(other);
		Mission.refreshAll();
		assertSame(other, theirs.owner);
		// Clearing id 2 must leave the mission for id 1 with its owner.
		Mission.clearOwner(2);
		assertNull(theirs.owner);
		assertSame(player, own.owner);
	}

	@Test
	public void gameDataTexts() {
		// With the template name "a #" and level 100, the '#' becomes 100; ids 0, 6, 2 and 16 add
		// ranges whose lower end rises from 51 to 98, and id 30 adds none.
		String[] bands = { "a 100 (51-100)", "a 100 (91-100)", "a 100 (96-100)", "a 100 (98-100)", "a 100" };
		int[] ids = { 0, 6, 2, 16, 30 };
		GameState.skillTemplates = new SkillData[31];
		for (int i = 0; i < ids.length; i++) {
			SkillData data = GameState.skillTemplates[ids[i]] = new SkillData();
			data.id = ids[i];
			data.name = "a #";
			assertEquals(bands[i], new SkillLevel((byte) ids[i], (short) 100).getLevelRange());
		}

		ValueLabel label = new ValueLabel();
		label.format = new ValueFormat();
		label.format.id = 62;
		label.format.pattern = "x#";
		label.value = 1500;
		// Format id 62 shows the value divided by 1000, so 1500 becomes 1.5; with the id left at
		// 0, the value goes in as 1500.
		assertEquals("x1.5", label.getText());
		label = new ValueLabel();
		label.format = new ValueFormat();
		label.format.pattern = "#%";
		label.value = 1500;
		assertEquals("1500%", label.getText());

		String[] lines = new Definition((short) 1, (byte) 0, "Sword", "a long description that cannot fit one line of the screen", null, null, (short) 0).descriptions;
		assertTrue(lines.length > 1);
		// Every wrapped description line must fit within 155 pixels in the detail font.
		for (int i = 0; i < lines.length; i++)
			assertTrue(FontHolder.detailFont.stringWidth(lines[i]) <= 155);
	}
}
