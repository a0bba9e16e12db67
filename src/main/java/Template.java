/** A sprite's definition: its timed entries. */
public final class Template {
	public Frame[] entries;
}
