/** A character of the game: an actor with an id. */
public class GameCharacter extends Actor {
	public int id;

	/** @return The local player, the first of GameState.actors. */
	public static GameCharacter getPlayer() {
		// Throws when actors is empty or its first element is not a GameCharacter; the GameState
		// constructor puts the player there.
		return (GameCharacter) GameState.actors.elementAt(0);
	}
}
