/** The texts of the chosen language, set by Constants.initLanguage(). */
public final class Strings {
	/**
	 * Each of these is null until Constants.initLanguage() runs.
	 */
	public static String sendText;
	public static String closeText;
	public static String deleteText;
	public static String defaultMessage;
	public static String newItemNote;
	/**
	 * Each menu array holds its title first, then the lines of text shown under it.
	 */
	public static String[] creditsMenu;
	public static String[] helpMenu;
	public static String[] alarmsMenu;
	public static String[] optionsMenu;
	public static String playText;
	public static String autoChatText;
	public static String chatLabel;
	public static String connectFailedText;
	public static String connectionLostText;
	public static String accessGrantedText;
	public static String accessRefusedText;
}
