public final class Definition {
	public int kind;
	public short flags;
	public String[] names;
	public short[] values;
	public String[] descriptions;
	public String[] extra;

	public Definition(short id, byte kind, String nameText, String descriptionText, String[] extra, short[] values, short flags) {
		this.kind = kind;
		this.names = FontHolder.mainFont.splitLines(nameText, 155);
		this.descriptions = FontHolder.detailFont.splitLines(descriptionText, 155);
		this.extra = extra;
		this.values = values;
		this.flags = flags;
	}
}
