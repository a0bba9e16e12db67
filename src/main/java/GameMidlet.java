import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The MIDlet: creates the canvas and the screens, and runs the tick loop. */
public final class GameMidlet extends MIDlet implements Runnable {
	public static GameMidlet instance;
	/** Length of a tick in ms. */
	private static final long TICK = 50L;

	protected final void startApp() {
		// startApp runs again after a pause, and this return stops a second set of screens and a
		// second tick thread.
		if (instance != null)
			return;
		instance = this;
		MainCanvas canvas = MainCanvas.instance = new MainCanvas();
		// The metrics must be set before the menus are built, because MainMenu places its buttons
		// in its field initialisers.
		Constants.screenWidth = canvas.getScreenWidth();
		Constants.screenHeight = canvas.getScreenHeight();
		Constants.centerX = Constants.screenWidth / 2;
		Constants.touchScreen = canvas.hasPointerEvents();
		Constants.mainMenu = new MainMenu();
		Constants.languageMenu = new LanguageMenu();
		ServerConnection.getInstance().listener = Constants.controller;
		AutoChat.create().load();
		new LanguageScreen().show();
		Display.getDisplay(this).setCurrent(canvas);
		new Thread(this).start();
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	/** The tick loop: the current screen's tick, the message box timer, then a repaint. */
	public final void run() {
		while (true) {
			Constants.tickCount++;
			MainCanvas.instance.screen.tick();
			// The timer drops by one each tick; a persistent box stays shown when it reaches 0.
			if (MessageBox.timer > 0 && --MessageBox.timer == 0 && !MessageBox.persistent)
				MessageBox.hide();
			MainCanvas.instance.repaint();
			// Waits for the paint to finish, so the next tick starts only after this frame is
			// drawn.
			MainCanvas.instance.serviceRepaints();
			try {
				// One tick takes these 50 ms plus the tick and paint time.
				Thread.sleep(TICK);
			} catch (InterruptedException e) {
			}
		}
	}
}
