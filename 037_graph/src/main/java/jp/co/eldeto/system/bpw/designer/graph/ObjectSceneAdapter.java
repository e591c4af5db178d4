package jp.co.eldeto.system.bpw.designer.graph;

import java.util.Set;

import org.netbeans.api.visual.model.ObjectSceneEvent;
import org.netbeans.api.visual.model.ObjectSceneListener;
import org.netbeans.api.visual.model.ObjectState;

/**
 * {@link ObjectSceneListener} の何もしない実装です。必要なメソッドだけをオーバーライドして使います。
 */
public abstract class ObjectSceneAdapter implements ObjectSceneListener {

	/**
	 * Every callback is empty, so a subclass overrides only the events it needs. The class is
	 * abstract although no method is, so it is only ever used through a subclass.
	 */
	public void objectAdded(ObjectSceneEvent event, Object addedObject) {
	}

	public void objectRemoved(ObjectSceneEvent event, Object removedObject) {
	}

	public void objectStateChanged(ObjectSceneEvent event, Object changedObject,
			ObjectState previousState, ObjectState newState) {
	}

	public void selectionChanged(ObjectSceneEvent event, Set<Object> previousSelection,
			Set<Object> newSelection) {
	}

	public void highlightingChanged(ObjectSceneEvent event, Set<Object> previousHighlighting,
			Set<Object> newHighlighting) {
	}

	public void hoverChanged(ObjectSceneEvent event, Object previousHoveredObject,
			Object newHoveredObject) {
	}

	public void focusChanged(ObjectSceneEvent event, Object previousFocusedObject,
			Object newFocusedObject) {
	}
}
