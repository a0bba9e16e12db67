/**
 * Skill entry at a given level that formats its template name for display.
 */
public final class SkillLevel {
	public byte type;
	public int level;

	public SkillData info;

	public SkillLevel() {
	}

	public SkillLevel(byte type, short level) {
		this.level = level;
		// The type argument indexes GameState.skillTemplates, so it must fall within that array.
		this.info = GameState.skillTemplates[type];
	}

	public final String getLabel() {
		// Every "#" in the template name is replaced by the level.
		return StringUtil.replace(info.name, "#", level + "");
	}

	/**
	 * The range width depends on the template id: with level 100, id 0 gives 51-100, id 6 gives
	 * 91-100, id 2 gives 96-100 and id 16 gives 98-100; any id not listed gets no range.
	 */
	public final String getLevelRange() {
		String text = null;
		int minLevel = 0;
		if (this.info.id == 0 || this.info.id == 1 || this.info.id == 21 || this.info.id == 22 || this.info.id == 23 || this.info.id == 24 || this.info.id == 25 || this.info.id == 26) {
			minLevel = level - 50 + 1;
			text = StringUtil.replace(info.name, "#", level + "") + " (" + minLevel + "-" + level + ")";
		} else if (this.info.id == 6 || this.info.id == 7 || this.info.id == 8 || this.info.id == 9 || this.info.id == 19) {
			minLevel = level - 10 + 1;
			text = StringUtil.replace(info.name, "#", level + "") + " (" + minLevel + "-" + level + ")";
		} else if (this.info.id == 2 || this.info.id == 3 || this.info.id == 4 || this.info.id == 5 || this.info.id == 10 || this.info.id == 11 || this.info.id == 12 || this.info.id == 13
				|| this.info.id == 14 || this.info.id == 15 || this.info.id == 17 || this.info.id == 18 || this.info.id == 20) {
			minLevel = level - 5 + 1;
			text = StringUtil.replace(info.name, "#", level + "") + " (" + minLevel + "-" + level + ")";
		} else if (this.info.id == 16) {
			minLevel = level - 3 + 1;
			text = StringUtil.replace(info.name, "#", level + "") + " (" + minLevel + "-" + level + ")";
		} else {
			text = StringUtil.replace(info.name, "#", level + "");
		}

		return text;
	}
}
