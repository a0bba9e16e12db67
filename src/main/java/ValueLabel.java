/**
 * Formats an integer through a pattern, replacing each "#" with the value.
 */
public final class ValueLabel {
	public int value;
	public ValueFormat format;
	private String cache;

	public final String getText() {
		// The text is built once; later changes to value or format are not reflected.
		if (this.cache == null) {
			if (format.id == 62 || format.id == 64 || format.id == 70) {
				// For format ids 62, 64 and 70 the value is in thousandths: 1500 shows as 1.5.
				float floatValue = this.value / 1000f;
				this.cache = StringUtil.replace(format.pattern, "#", floatValue + "");
			} else {
				this.cache = StringUtil.replace(format.pattern, "#", this.value + "");
			}
		}
		return this.cache;
	}
}
