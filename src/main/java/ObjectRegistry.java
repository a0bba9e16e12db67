/** Shared objects by id, filled by their callers as SpawnEntry.templates is. */
public final class ObjectRegistry {
	public static Easing[] entries;

	public static Easing get(int id) {
		// Throws when entries is null or id is outside it.
		return entries[id];
	}
}
