/** Dialog state shared by the screens. */
public final class Dialogs {
	/** When set, the message box draws this text instead of its own. */
	public static String messageOverride;
}
