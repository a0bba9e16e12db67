/**
 * Skill template: id, name and maximum level.
 */
public final class SkillData {
	public int id;
	public String name;
	public int maxLevel;
}
