/*
 * Keeps one PropertyChangeListener per Observable model object and attaches it on register.
 * Listeners can later be detached one key at a time, by exact class, or all at once. The
 * registry's lifetime is tied to a JFace ResourceManager: the constructor schedules dispose with
 * disposeExec, so listeners are detached when that manager is disposed. The no-argument
 * constructor uses the display of the calling thread.
 */
package jp.co.eldeto.system.bpw.designer.client.ui;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.bpw.designer.model.Observable;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.widgets.Display;

public class ObservableRegistry {

	private ResourceManager manager;
	/**
	 * Maps each Observable, matched by its equals and hashCode, to the listener that was added to
	 * it.
	 */
	private final Map<Observable, PropertyChangeListener> table;
	private Runnable disposeRunnable = new Runnable() {

		public void run() {
			dispose();
		}
	};

	public ObservableRegistry() {
		this(Display.getCurrent());
	}

	public ObservableRegistry(Display display) {
		this(JFaceResources.getResources(display));
	}

	public ObservableRegistry(ResourceManager manager) {
		this.manager = manager;
		table = new HashMap<Observable, PropertyChangeListener>();
		manager.disposeExec(disposeRunnable);
	}

	private PropertyChangeListener get(Observable key) {
		if (key == null) {
			return null;
		}
		return table.get(key);
	}

	public boolean contain(Observable key) {
		if (get(key) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A null key is ignored. A key that already holds a listener is rejected before either the map
	 * or the model is changed.
	 */
	public void register(Observable key, PropertyChangeListener listener) {
		if (key != null) {
			PropertyChangeListener l = get(key);
			if (l != null) {
				throw new IllegalArgumentException(
						"ObservableRegistry key already in use: " + key);
			}
			table.put(key, listener);
			key.addPropertyChangeListener(listener);
		}
	}

	public void remove(Observable key) {
		PropertyChangeListener listener = table.remove(key);
		key.removePropertyChangeListener(listener);
	}

	/**
	 * Matches the exact runtime class only, so instances of subclasses of clazz are kept. Keys are
	 * collected first because removing entries while iterating keySet would throw
	 * ConcurrentModificationException.
	 */
	public void remove(Class<?> clazz) {
		List<Observable> removeKeys = new ArrayList<Observable>();

		for (Observable key : table.keySet()) {
			if (key.getClass().equals(clazz)) {
				removeKeys.add(key);
			}
		}

		for (Observable key : removeKeys) {
			remove(key);
		}
	}

	public void dispose() {
		// The scheduled dispose is cancelled first, so an explicit call here is not repeated later
		// when the manager is disposed.
		manager.cancelDisposeExec(disposeRunnable);
		for (Observable key : table.keySet()) {
			PropertyChangeListener listener = table.get(key);
			if (listener != null) {
				key.removePropertyChangeListener(listener);
			}
		}
		table.clear();
	}
}
