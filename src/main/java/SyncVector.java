/*
 * Extends java.util.Vector with six final synchronized overrides that only delegate to the
 * superclass, so instances such as the packet queue drained by a background thread lock on the
 * vector for each call.
 */
import java.util.Vector;

/**
 * Vector subclass with synchronized wrappers around
 * add / remove / elementAt.
 */
public final class SyncVector extends Vector {
	public final synchronized void addElement(Object obj) {
		super.addElement(obj);
	}

	/**
	 * The vector is raw, so callers cast the returned Object to the element type they stored.
	 */
	public final synchronized Object elementAt(int index) {
		return super.elementAt(index);
	}

	public final synchronized void removeAllElements() {
		super.removeAllElements();
	}

	public final synchronized boolean removeElement(Object obj) {
		return super.removeElement(obj);
	}

	public final synchronized void insertElementAt(Object element, int index) {
		super.insertElementAt(element, index);
	}

	public final synchronized void removeElementAt(int index) {
		super.removeElementAt(index);
	}
}
