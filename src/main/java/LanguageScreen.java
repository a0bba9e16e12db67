/** One-shot screen: ticks 6 frames, then advances based on the language setting. */
public final class LanguageScreen extends Layout {

	/** Ticks elapsed since this screen was activated. */
	public static int frameCount;

	/** One frame pass. After 6 ticks, branches on the language setting. */
	public final void tick() {
		// While counter <= 5: just increment. Once > 5: branch.
		if (LanguageScreen.frameCount > 5) {
			// The branch first runs on the seventh tick, when the counter reaches 6. Nothing here
			// resets the counter, so the branch repeats on every later tick. A negative setting
			// shows the language menu.
			if (Settings.getValue("indLanguage") >= 0) {
				Constants.initLanguage();
				Constants.mainMenu.show();
			} else
				Constants.languageMenu.show();
		}
		LanguageScreen.frameCount++;
	}

}
