/**
 * Scans on from just past each match, so replaced text is never searched again: "aaa" with "aa"
 * replaced by "b" gives "ba".
 */
public final class StringUtil {

	/** @return text with every occurrence of find replaced. */
	public static String replace(String text, String find, String replacement) {
		StringBuffer result = new StringBuffer();
		int start = 0;
		int index;
		while ((index = text.indexOf(find, start)) >= 0) {
			result.append(text.substring(start, index)).append(replacement);
			start = index + find.length();
		}
		return result.append(text.substring(start)).toString();
	}
}
