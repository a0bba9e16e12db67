/**
 * Quest entry whose type byte is mapped to a fixed code; a type outside 0 to 6 leaves code at 0.
 * One constructor holds a reward and count, the other an id, a done flag and the owning character
 * found by that id. The static helpers walk GameState.missions to re-link or clear owners.
 */
public final class Mission {
	public short code;
	public String title;
	public GameCharacter owner;
	public int reward;
	public int id;
	public boolean done;
	public int count;

	public Mission(byte type, int reward, String title, int count) {
		switch (type) {
		case 0:
			code = 647;
			break;
		case 1:
			code = 1182;
			break;
		case 2:
			code = 1181;
			break;
		case 3:
			code = 643;
			break;
		case 4:
			code = 645;
			break;
		case 5:
			code = 676;
			break;
		case 6:
			code = 1119;
			break;
		}
		this.title = title;
		this.reward = reward;
		this.count = count;
	}

	public Mission(int id, byte type, String title, boolean done) {
		this.id = id;
		this.done = done;
		switch (type) {
		case 0:
			code = 647;
			break;
		case 1:
			code = 1182;
			break;
		case 2:
			code = 1181;
			break;
		case 3:
			code = 643;
			break;
		case 4:
			code = 645;
			break;
		case 5:
			code = 676;
			break;
		case 6:
			code = 1119;
			break;
		}
		this.title = title;

		// The player is matched directly; any other id is looked up in GameState, which can leave
		// owner null.
		if (id == GameCharacter.getPlayer().id) {
			this.owner = GameCharacter.getPlayer();
		} else
			this.owner = GameState.findCharacter(id);

	}

	/**
	 * Looks owners up again for every mission that does not belong to the player, for example
	 * after characters are loaded.
	 */
	public static void refreshAll() {
		Mission mission;
		for (int i = 0; i < GameState.missions.size(); i++) {
			mission = (Mission) GameState.missions.elementAt(i);
			if (mission.id != GameCharacter.getPlayer().id) {
				mission.owner = GameState.findCharacter(mission.id);
			}
		}
	}

	/**
	 * Only the first mission with a matching id is cleared; the loop returns after it.
	 */
	public static void clearOwner(int id) {
		Mission mission;
		for (int i = 0; i < GameState.missions.size(); i++) {
			mission = (Mission) GameState.missions.elementAt(i);
			if (mission.id == id) {
				mission.owner = null;
				return;
			}
		}
	}
}
