/*
 * Checks the start of the MIDlet: the language choice on a first start and on a later one, moving
 * through the main menu, and the pixel scaling of ScaledGraphics. The screen that follows
 * LanguageScreen is captured once, before any test changes it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start, the language menu, the canvas and the main menu. */
public class StartTest {
	static final int UP = -1;
	static final int DOWN = -2;
	static final int FIRE = -5;

	/** The screen after LanguageScreen at this JVM's start, whose record stores are in memory: a first start. */
	static GameScreen firstScreen;

	@BeforeClass
	public static void start() {
		Emulator.start();
		Emulator.waitFor(() -> !(MainCanvas.instance.screen instanceof LanguageScreen));
		firstScreen = MainCanvas.instance.screen;
	}

	@Test
	public void firstStartAsksTheLanguageAndTheNextGoesToTheMenu() throws Exception {
		assertSame(Constants.languageMenu, firstScreen);
		// On a first start no language is stored (-1); DOWN then FIRE picks the entry at index 1.
		assertEquals(-1, Settings.getValue("indLanguage"));
		Constants.languageMenu.show();
		Emulator.key(DOWN);
		Emulator.key(FIRE);
		assertEquals(1, Settings.getValue("indLanguage"));
		assertEquals("Send", Strings.sendText);
		assertSame(Constants.mainMenu, MainCanvas.instance.screen);

		// Clearing the strings and the frame count, then showing a new LanguageScreen, repeats a
		// later start: the stored language leads straight to the menu and its strings are loaded
		// again.
		Strings.sendText = null;
		LanguageScreen.frameCount = 0;
		new LanguageScreen().show();
		Emulator.waitFor(() -> MainCanvas.instance.screen == Constants.mainMenu);
		assertEquals("Send", Strings.sendText);
	}

	@Test
	public void mainMenuMovesTheSelection() throws Exception {
		Constants.initLanguage();
		Constants.mainMenu.show();
		MenuModel menu = MenuModel.getInstance();
		assertEquals(4, menu.items.size());
		Emulator.key(DOWN);
		assertEquals(1, menu.selected);
		// From 1, one UP gives 0 and a second UP wraps to the last of the four items, 3.
		Emulator.key(UP);
		Emulator.key(UP);
		assertEquals(3, menu.selected);
		assertEquals(Strings.optionsMenu[0], menu.getSelected().title);
		assertEquals("c8" + Strings.optionsMenu[1], menu.getSelected().lines.elementAt(0));
	}

	@Test
	public void scaledGraphicsScalesEveryCall() {
		Image image = Image.createImage(20, 20);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 20, 20);
		ScaledGraphics.scale = 3;
		try {
			ScaledGraphics scaled = new ScaledGraphics(g);
			scaled.setColor(0xffffff);
			// At scale 3 this rect covers x 3 to 8 and y 6 to 8, so row 7 is white from pixel 3 to
			// 8 and black at pixels 2 and 9.
			scaled.fillRect(1, 2, 2, 1);
		} finally {
			ScaledGraphics.scale = 1;
		}
		int[] row = new int[20];
		image.getRGB(row, 0, 20, 0, 7, 20, 1);
		assertEquals(0, row[2] & 0xffffff);
		assertEquals(0xffffff, row[3] & 0xffffff);
		assertEquals(0xffffff, row[8] & 0xffffff);
		assertEquals(0, row[9] & 0xffffff);
	}
}
