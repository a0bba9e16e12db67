/** A text label paired with a byte kind. */
public final class LabeledKind {
	/** Display label. */
	public String text;
	/** Kind code. */
	public byte kind;

	/** @param text Display label. @param kind Kind code. */
	public LabeledKind(String text, byte kind) {
		// Both values are stored as given, and text may be null.
		this.text = text;
		this.kind = kind;
	}

}
