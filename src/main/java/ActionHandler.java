/** Receives the actions of buttons. */
public interface ActionHandler {
	/**
	 * id tells which button fired; source is the object that button was built with.
	 */
	void onAction(int id, Object source);
}
