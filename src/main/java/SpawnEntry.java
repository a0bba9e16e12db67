/**
 * A queued spawn: level, delay (input milliseconds / 1000),
 * a short value and a template drawn from {@link #templates}.
 */
public final class SpawnEntry {
	/** Shared template pool, indexed by the constructor's template byte. */
	public static AnimDef[] templates;
	/** Level. */
	public int level;
	/** Delay in seconds (input is milliseconds / 1000). */
	public int delay;
	/** Initial value. */
	public short value;
	/** Selected template. */
	public AnimDef template;

	/** Build entry: select the template, capture level, delay and initial value. */
	public SpawnEntry(byte template, int level, int delayMillis, short initialValue) {
		// A signed byte only reaches indices 0 to 127. The templates array must be assigned before
		// any entry is built.
		this.template = templates[template];
		this.level = level;
		// Integer division truncates. For example, 2500 ms gives 2, and anything under 1000 gives
		// 0.
		this.delay = delayMillis / 1000;
		this.value = initialValue;
	}

}
